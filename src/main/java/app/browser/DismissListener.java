/*
 * Closes the dialog on any click, whichever button or item was pressed.
 */
package app.browser;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
