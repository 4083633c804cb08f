/*
 * File helpers: they create a cache temp file, copy a stream or a raw resource into a file, and
 * close things without throwing. copyResourceToFile opens the resource and passes it to
 * copyStreamToFile, which closes only the output it opened; each method closes its own stream in
 * finally.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ToastUtil {

    public static File createTempFile(Context context) {
        try {
            // Prefix "font" with a null suffix gives a name ending in ".tmp" in the app's cache
            // directory; on failure it returns null, so callers must check for it.
            return File.createTempFile("font", null, context.getCacheDir());
        } catch (IOException error) {
            return null;
        }
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        OutputStream output = null;
        try {
            // false truncates any existing contents instead of appending.
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[4096];
            int count;
            // Copies 4096-byte chunks until read returns -1; an IOException returns false and
            // leaves a partial file behind.
            while ((count = stream.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return true;
        } catch (IOException error) {
            return false;
        } finally {
            closeQuietly(output);
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        InputStream stream = null;
        try {
            // An unknown id throws Resources.NotFoundException, which this method doesn't catch;
            // finally still runs with stream null, which closeQuietly ignores.
            stream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, stream);
        } finally {
            closeQuietly(stream);
        }
    }

    /**
     * Ignores null and swallows close errors, so it can sit in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException error) {
            }
        }
    }
}
