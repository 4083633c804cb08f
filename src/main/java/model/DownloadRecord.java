/*
 * One download row in memory. The public fields hold identity, target and error, the private
 * status and byte counts change only through setters, and toContentValues flattens all of them
 * into the downloads table's columns.
 */
package model;

import android.content.ContentValues;

public class DownloadRecord {
    public int id;
    public String url;
    public String path;
    public boolean pathIsDirectory;
    public String errorMessage;
    public String etag;
    public String fileName;
    public int connectionCount;
    private byte status;
    private long currentBytes;
    private long totalBytes;

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // id is written too, so an insert stores the caller's id in the INTEGER PRIMARY KEY
        // instead of letting SQLite choose one.
        values.put("id", id);
        values.put("url", url);
        values.put("path", path);
        // The column is INTEGER, so true is stored as 1 and false as 0.
        values.put("path_is_directory", pathIsDirectory ? 1 : 0);
        // status is boxed to a Byte and lands in the INTEGER status column.
        values.put("status", status);
        values.put("current_bytes", currentBytes);
        values.put("total_bytes", totalBytes);
        values.put("error_message", errorMessage);
        values.put("etag", etag);
        values.put("file_name", fileName);
        values.put("connection_count", connectionCount);
        return values;
    }
}
