/*
 * Forwards a click on a MessageDialog button to the dialog's matching listener, passing
 * BUTTON_NEGATIVE or BUTTON_POSITIVE as which, and then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

// mode 0: the dialog's negative button, 1: its positive button.
public final class CustomerButtonListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int mode;

    public CustomerButtonListener(MessageDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        DialogInterface.OnClickListener listener = mode == 0 ? dialog.negativeListener : dialog.positiveListener;
        if (listener != null) {
            listener.onClick(dialog, mode == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        }
        // Dismisses even when no listener was set, and only after the listener has run.
        dialog.dismiss();
    }
}
