/*
 * Carries a URL from dialog setup to click time. UpdateTask attaches it to the update dialog's
 * positive button, with the update's url field, and which button fired is ignored.
 */
package util;

import android.content.DialogInterface;

import app.webbrowser.BrowserActivity;

// Loads the dialog's URL in the browser.
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;
    public final String url;

    public DialogOkListener(BrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadUrl(url);
    }
}
