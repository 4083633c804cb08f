/*
 * Collects dialog settings in a DialogParams and turns them into an AppDialog. create reads the
 * params as they stand at that moment, so settings must be made first, and each call builds a new
 * AlertDialog.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.baidu.com.R;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        params.positiveButtonListener = listener;
    }

    public AppDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setItems(params.items, params.itemsListener)
                .setOnCancelListener(params.onCancelListener);
        // The positive button appears only when a listener is set, and it always uses the
        // dialog_positive text.
        if (params.positiveButtonListener != null) {
            builder.setPositiveButton(R.string.dialog_positive, params.positiveButtonListener);
        }
        // The negative button needs only its text; its listener may be null.
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return new AppDialog(builder.create());
    }
}
