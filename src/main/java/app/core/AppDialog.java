/*
 * Wraps an AlertDialog so that callers only show it or close it; close dismisses the dialog.
 */
package app.core;

import android.app.AlertDialog;

public final class AppDialog {
    public final AlertDialog dialog;

    public AppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
