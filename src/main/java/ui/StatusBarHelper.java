/*
 * Sets the window's status bar color, which needs API 21; applyColor only forwards for
 * BrowserActivity. textZoom is a shared static starting at 100.
 */
package ui;

import android.app.Activity;

import app.webbrowser.BrowserActivity;

public final class StatusBarHelper {
    public static int textZoom = 100;

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void applyColor(BrowserActivity activity, int color) {
        setStatusBarColor(activity, color);
    }
}
