/*
 * Dispatches a click to an action on the BrowserActivity, chosen by the mode fixed at
 * construction. Back and forward go to whichever engine currentView holds, and the orientation
 * choices also close the more menu. Mode 12 stores a flag, hides lawFrame and then starts
 * analytics, permissions and the launch URL, in that order. Modes without a case, such as 1 and 2,
 * do nothing.
 */
package app.browser;

import static app.webbrowser.StringDecryptor.decrypt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.baidu.com.R;

import app.webbrowser.BrowserActivity;
import app.webbrowser.ScannerActivity;
import app.webbrowser.widget.BrowserWebView;

import config.AppConfig;
import util.PreferenceStore;

public final class ToolbarClickListener implements View.OnClickListener {
    public final BrowserActivity target;
    public final int mode;

    public ToolbarClickListener(final BrowserActivity browserActivity, final int mode) {
        this.target = browserActivity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity activity = target;
        // True only for the X5 view, because X5WebView extends BrowserWebView and SystemWebView
        // does not.
        boolean x5 = activity.currentView instanceof BrowserWebView;
        switch (mode) {
            case 0:
                activity.welcomeWebView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                break;
            case 3:
            case 6:
                activity.setRequestedOrientation(mode == 3 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.moreMenu.dismiss();
                break;
            case 4:
                if (x5) {
                    activity.x5WebView.goBack();
                } else {
                    activity.systemWebView.goBack();
                }
                // Refreshes the back and forward buttons after the history has moved.
                activity.updateNavigationButtons();
                break;
            case 5:
                if (x5) {
                    activity.x5WebView.goForward();
                } else {
                    activity.systemWebView.goForward();
                }
                activity.updateNavigationButtons();
                break;
            case 7:
                activity.moreMenu.showAsDropDown(view);
                break;
            case 8:
                activity.loadUrl(activity.url);
                break;
            case 9:
                activity.confirmExit();
                break;
            case 10:
                activity.startActivity(new Intent(activity, ScannerActivity.class));
                break;
            case 11:
                activity.finish();
                break;
            case 12:
                // Writes "true" to PreferenceStore under the key that decrypt returns, before the
                // frame is hidden and the later setup runs.
                PreferenceStore.put(activity, decrypt(""), "true");
                activity.lawFrame.setVisibility(View.GONE);
                activity.initAnalyticsAndPermissions();
                activity.buildLaunchUrl();
                break;
            case 13:
            case 14:
                // Shows the chosen document in welcomeWebView together with btnCloseWeb. Mode 0
                // hides welcomeWebView again.
                activity.welcomeWebView.loadUrl(mode == 13 ? AppConfig.lawUrl : AppConfig.privacyUrl);
                activity.welcomeWebView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btnCloseWeb).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
