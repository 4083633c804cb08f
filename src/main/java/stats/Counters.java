/*
 * Counts saved files in a static int and asks the media scanner to index each one.
 */
package stats;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class Counters {
    // files saved
    public static int count;

    public static void record(Context context, File file) {
        count++;
        // A null MIME type array and a null callback mean the scanner works out the type itself
        // and nothing is notified when it finishes.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
