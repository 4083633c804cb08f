/*
 * Click handler that hides the activity's law frame and builds the launch URL, but only when the
 * configuration does not require privacy consent or the listener was created with agreed set;
 * otherwise a click changes nothing. Both switch branches run this same check, so mode does not
 * alter the outcome.
 */
package app.browser;

import android.view.View;

import app.webbrowser.BrowserActivity;

import config.AppConfig;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final BrowserActivity activity;
    public final boolean agreed;
    public ClickActionListener(final BrowserActivity browserActivity, final boolean agreed, final int mode) {
        this.mode = mode;
        this.activity = browserActivity;
        this.agreed = agreed;
    }
    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0:
                if (!AppConfig.requirePrivacyConsent||agreed) {
                    activity.lawFrame.setVisibility(View.GONE);
                    activity.buildLaunchUrl();
                }
                break;
            default:
                if (!AppConfig.requirePrivacyConsent||agreed) {
                    activity.lawFrame.setVisibility(View.GONE);
                    activity.buildLaunchUrl();
                }
        }
    }
}
