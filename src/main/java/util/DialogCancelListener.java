package util;

import android.app.Dialog;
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
            ((Dialog) dialog).getOwnerActivity().finish();
        }
    }
}
