/*
 * Creates the downloads.db schema at version 1: a downloads table, one row per download keyed by
 * id, whose columns are the keys DownloadRecord.toContentValues writes, and a segments table keyed
 * by download id plus segment_index, whose columns are the keys SegmentRecord.toContentValues
 * writes.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads (id INTEGER PRIMARY KEY, url TEXT, path TEXT,"
                + " path_is_directory INTEGER, status INTEGER, current_bytes INTEGER, total_bytes INTEGER,"
                + " error_message TEXT, etag TEXT, file_name TEXT, connection_count INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS segments (id INTEGER, segment_index INTEGER,"
                + " start_offset INTEGER, current_offset INTEGER, end_offset INTEGER,"
                + " PRIMARY KEY (id, segment_index))");
    }

    /**
     * The empty body means that raising the version number in the constructor changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
