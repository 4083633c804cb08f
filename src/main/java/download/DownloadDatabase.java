/*
 * A contract for storing downloads and their segments, each addressed by an int download id, with
 * one segment picked by id plus index. Apart from save, find and the removals, each update method
 * rewrites some progress fields of one record: bytes so far, total, tag, name, segment count or
 * error.
 */
package download;

import java.util.List;

import model.DownloadRecord;
import model.SegmentRecord;

public interface DownloadDatabase {
    DownloadRecord find(int id);

    List<SegmentRecord> findSegments(int id);

    void insertSegment(SegmentRecord segment);

    void updateSegment(int id, int index, long offset);

    void updateSegmentCount(int id, int count);

    void removeSegments(int id);

    void save(DownloadRecord record);

    boolean remove(int id);

    void discard(int id);

    void clear();

    void updatePending(int id);

    void updateConnected(int id, long total, String tag, String name);

    void updateProgress(int id, long currentBytes);

    void updatePaused(int id, long currentBytes);

    void updateFailed(int id, long currentBytes, Exception error);

    void updateRetry(int id, Exception error);

    void resetProgress(int id, String tag, long currentBytes, long totalBytes, int count);
}
