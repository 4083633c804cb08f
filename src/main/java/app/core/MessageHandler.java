/*
 * Turns main-thread messages into page setup. On message 1 it prepares the progress bar and picks
 * the engine from SdkApplication.started. It then wires a controller, a page client and a download
 * listener to the new view, records the view on the activity and adds it to frmWebsite. If the
 * welcome screen is off, it starts loading at once. Message 0 hides the progress bar, and any
 * other what value is ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.baidu.com.R;

import app.browser.DownloadStartListener;
import app.browser.WebViewLegacyClient;
import app.browser.WebViewTabClient;
import app.web.SystemWebController;
import app.web.X5WebController;
import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;
import app.webbrowser.core.widget.SystemWebView;
import app.webbrowser.core.widget.X5WebView;

import config.AppConfig;

// what 1: builds the web engine into frmWebsite; what 0: hides the progress bar.
public final class MessageHandler extends Handler {
    public final BrowserActivity activity;

    public MessageHandler(BrowserActivity activity) {
        // Bound to the main looper, so the view work below runs on the UI thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        } else if (msg.what == 1) {
            // Runs first because both controllers are handed activity.progressBar.
            activity.initProgressBar();
            FrameLayout frame = activity.findViewById(R.id.frmWebsite);
            // started is false until the X5 init callback reports an X5 core, so a message handled
            // before that builds the system engine.
            if (SdkApplication.started) {
                X5WebView webView = new X5WebView(activity);
                new X5WebController(activity, webView, activity.progressBar, activity);
                webView.setWebViewClient(new WebViewTabClient(0, activity));
                webView.setDownloadListener(new TaggedAdapter(activity));
                activity.x5WebView = webView;
                activity.currentView = webView;
                activity.configureX5Extension();
            } else {
                SystemWebView webView = new SystemWebView(activity);
                new SystemWebController(activity, webView, activity.progressBar, activity);
                webView.setWebViewClient(new WebViewLegacyClient(0, activity));
                webView.setDownloadListener(new DownloadStartListener(activity));
                activity.systemWebView = webView;
                activity.currentView = webView;
            }
            // currentView was set in both branches, so the frame gets whichever engine was built,
            // filling its width and height.
            frame.addView(activity.currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!AppConfig.showWelcome) {
                activity.buildLaunchUrl();
            }
        }
    }
}
