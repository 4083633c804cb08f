package app.browser;

import android.content.DialogInterface;

import app.webbrowser.BrowserActivity;

// The upload menu was closed without a choice: the page gets no file.
public final class MoreMenuCancelListener implements DialogInterface.OnCancelListener {
    public final BrowserActivity activity;

    public MoreMenuCancelListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelFileCallbacks();
    }
}
