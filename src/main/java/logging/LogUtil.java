/*
 * Logs a warning tagged with the caller's simple class name, with args formatted into message.
 */
package logging;

import android.util.Log;

public class LogUtil {
    public static void warn(Object source, String message, Object... args) {
        Log.w(source.getClass().getSimpleName(), String.format(message, args));
    }
}
