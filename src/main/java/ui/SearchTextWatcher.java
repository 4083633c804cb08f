/*
 * Only afterTextChanged acts. After every edit it sets the QR icon's parent to GONE, which also
 * frees its space, while the address bar has focus.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.webbrowser.BrowserActivity;

// The QR icon, with its word, hides while the user types into the address bar.
public final class SearchTextWatcher implements TextWatcher {
    public final BrowserActivity activity;

    public SearchTextWatcher(BrowserActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((View) activity.qrCodeIcon.getParent()).setVisibility(activity.searchText.hasFocus() ? View.GONE : View.VISIBLE);
    }
}
