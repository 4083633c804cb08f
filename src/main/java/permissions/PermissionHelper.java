/*
 * Thin wrappers over the platform permission calls. checkPermission returns checkSelfPermission's
 * PERMISSION_GRANTED or PERMISSION_DENIED int, and requestPermissions asks for the whole array in
 * one system dialog.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // answered in BrowserActivity.onRequestPermissionsResult with request code 1
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
