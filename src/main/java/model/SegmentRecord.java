/*
 * One segment of a download: the byte range from startOffset to endOffset and how far
 * currentOffset has got. toContentValues maps these onto the segments table, where id and index
 * together form the key.
 */
package model;

import android.content.ContentValues;

public class SegmentRecord {
    public int id;
    public int index;
    public long startOffset;
    public long currentOffset;
    public long endOffset;

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("segment_index", index);
        values.put("start_offset", startOffset);
        values.put("current_offset", currentOffset);
        values.put("end_offset", endOffset);
        return values;
    }
}
