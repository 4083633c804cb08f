/*
 * Key listener for the search field: when Enter is pressed it loads the field's current text
 * through the activity's loadUrl.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

import app.webbrowser.BrowserActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final BrowserActivity activity;
    public EnterKeyListener(final BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Acting only on ACTION_DOWN keeps the key release from loading the URL a second time;
            // returning false in every case leaves the event to the view's own handling.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                activity.loadUrl(activity.searchText.getText().toString());
                return false;
            }
        }
        return false;
    }
}
