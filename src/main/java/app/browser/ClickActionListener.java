package app.browser;

import android.view.View;

import app.webbrowser.BrowserActivity;

import config.AppConfig;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final BrowserActivity target;
    public final boolean boolVal;
    public ClickActionListener(final BrowserActivity browserActivity, final boolean boolVal, final int mode) {
        this.mode = mode;
        this.target = browserActivity;
        this.boolVal = boolVal;
    }
    @Override
    public void onClick(View view) {
        BrowserActivity bindingOwner = target;
        switch(mode) {
            case 0:
                if (!AppConfig.requirePrivacyConsent||boolVal) {
                    bindingOwner.lawFrame.setVisibility(View.GONE);
                    bindingOwner.buildLaunchUrl();
                }
                break;
            default:
                if (!AppConfig.requirePrivacyConsent||boolVal) {
                    bindingOwner.lawFrame.setVisibility(View.GONE);
                    bindingOwner.buildLaunchUrl();
                }
        }
    }
}
