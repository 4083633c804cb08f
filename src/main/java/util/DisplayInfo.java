/*
 * A static, thread-safe map from download URL to Content-Disposition header, filled by put and
 * read by LoadRunnable. show posts a short toast to the UI thread, so background threads may call
 * it.
 */
package util;

import android.app.Activity;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DisplayInfo {
    // the Content-Disposition header seen for a download URL
    public static final Map<String, String> contentDispositions = new ConcurrentHashMap<>();

    public static void show(final Activity activity, final String text) {
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }

    public static void put(String url, String header) {
        // A ConcurrentHashMap accepts no null key or value, so a null URL or header throws
        // NullPointerException.
        contentDispositions.put(url, header);
    }
}
