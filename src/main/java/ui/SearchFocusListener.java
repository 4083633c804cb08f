package ui;

import android.view.View;

import app.webbrowser.BrowserActivity;

// The address bar selects its whole text when it gets the focus.
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final BrowserActivity activity;

    public SearchFocusListener(BrowserActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.searchText.selectAll();
        }
    }
}
