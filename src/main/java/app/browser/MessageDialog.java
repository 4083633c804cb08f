/*
 * Provides two dialogs: a static one-button AlertDialog for quick messages, and a custom-layout
 * MessageDialog whose public fields (title, message, button texts and listeners) the caller fills
 * in before show(). The constructors size the window from a dimension resource with a wrap-content
 * height. onCreate then inflates the layout and copies those fields into its views, so they must
 * be set before the dialog is first shown. show() refuses a finishing or destroyed activity, and
 * dismiss() never throws.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.baidu.com.R;

public final class MessageDialog extends Dialog {
    public Context context;
    public String message = null;
    public String positiveText = null;
    public DialogInterface.OnClickListener positiveListener = null;
    public String negativeText = null;
    public DialogInterface.OnClickListener negativeListener = null;
    public int width = 0;
    /**
     * The default of 300 is replaced by WRAP_CONTENT when a constructor succeeds. It stays 300
     * only if setup threw before that assignment.
     */
    public int height = 300;
    public CharSequence title = null;

    public static void showAlert(Context parent, String message) {
        // A null context produces no alert at all rather than an exception.
        if (parent == null) return;
        String title = parent.getString(R.string.dialog_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(parent).setTitle(title).setMessage(message).setIcon(R.drawable.tw66).
                setPositiveButton(parent.getString(R.string.dialog_positive), new DismissListener());

        Dialog alertDialog = builder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Cancelable variant: the back key or a touch outside the dialog closes it.
     */
    public MessageDialog(Context context, final int dialog_cancel) {
        super(context, R.style.wx_e);
        try {
            this.context = context;
            Window window = getWindow();

            width = context.getResources().getDimensionPixelSize(R.dimen.i8c0);
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } catch (Exception e) {
            // Setup failures are reported through showAlert instead of being thrown, so the dialog
            // keeps whatever size fields were set before the failure.
            MessageDialog.showAlert(context, e.getLocalizedMessage());
        }
    }

    /**
     * Non-cancelable variant: the back key and touches outside the dialog are ignored.
     */
    public MessageDialog(Context context) {
        super(context, R.style.wx_e);
        try {
            this.context = context;
            Window window = getWindow();

            width = context.getResources().getDimensionPixelSize(R.dimen.i8c0);
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            MessageDialog.showAlert(context, e.getLocalizedMessage());
        }
    }

    public void show() {
        // The context must be an Activity because it is cast here. A finishing or destroyed
        // activity makes show() return silently without opening a window.
        Activity activity = (Activity) this.context;
        if (activity != null) {
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
        }
        super.show();
    }

    public void dismiss() {
        try {
            // Any exception from the framework dismissal is dropped, so dismiss() never throws to
            // its caller.
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        View contentView = View.inflate(this.context, R.layout.xz0u, null);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView titleText = contentView.findViewById(R.id.tv_tips);
        TextView sure = contentView.findViewById(R.id.sure);
        TextView contentText = contentView.findViewById(R.id.content_text);
        // The message is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        contentText.setText(Html.fromHtml(message));
        titleText.setText(title);
        // CustomerButtonListener receives index 0 for the cancel button and 1 for the confirm
        // button.
        cancel.setOnClickListener(new CustomerButtonListener(this, 0));
        sure.setOnClickListener(new CustomerButtonListener(this, 1));
        cancel.setText(negativeText);
        sure.setText(positiveText);
        // The content is sized from the width and height fields, matching the window size set in
        // the constructor.
        addContentView(contentView, new ViewGroup.LayoutParams(width, this.height));
    }
}
