/*
 * Bundles a database adapter with two maps keyed by download id, one holding the records and one
 * holding segment lists. The constructor stores the references it is given, so whoever passed the
 * maps in shares their contents with this object.
 */
package database;

import java.util.List;
import java.util.Map;

import app.core.TaggedAdapter;
import model.DownloadRecord;
import model.SegmentRecord;

public class DatabaseRecordProcessor implements RecordProcessor {
    public final TaggedAdapter database;
    public final Map<Integer, DownloadRecord> records;
    public final Map<Integer, List<SegmentRecord>> segments;

    public DatabaseRecordProcessor(TaggedAdapter database, Map<Integer, DownloadRecord> records,
            Map<Integer, List<SegmentRecord>> segments) {
        this.database = database;
        this.records = records;
        this.segments = segments;
    }
}
