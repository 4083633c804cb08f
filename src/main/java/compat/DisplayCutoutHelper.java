/*
 * Lets a window lay out into display cutouts on the short edges; the constant needs API level 28.
 */
package compat;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void apply(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
