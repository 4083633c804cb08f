/*
 * A button listener that always dismisses the dialog and, when dismissible is false, also finishes
 * the activity behind it.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

// Closes the notice, or the app when the notice may not be dismissed.
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final boolean dismissible;

    public DialogCancelListener(boolean dismissible) {
        this.dismissible = dismissible;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!dismissible) {
            Context context = ((Dialog) dialog).getContext();
            // A dialog's context may be a ContextWrapper around the activity, so base contexts are
            // unwrapped until an Activity appears; any context that is neither fails the cast with
            // ClassCastException.
            while (!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ((Activity) context).finish();
        }
    }
}
