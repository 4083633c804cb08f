package app.browser;

import android.view.KeyEvent;
import android.view.View;

import app.webbrowser.BrowserActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public final BrowserActivity target;
    public EnterKeyListener(final BrowserActivity browserActivity) {
        this.target = browserActivity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == 66) {
            if (keyEvent.getAction() == 0) {
                BrowserActivity bindingOwner = target;
                bindingOwner.loadUrl(bindingOwner.searchText.getText().toString());
                return false;
            }
        }
        return false;
    }
}
