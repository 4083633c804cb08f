/*
 * Lets page JavaScript request a download, which is posted to the activity's UI thread, or set the
 * app-wide debug flag from a "true" or "false" string.
 */
package app.web;

import android.webkit.JavascriptInterface;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;

public final class SystemJsBridge {
    public final SystemWebController controller;

    public SystemJsBridge(SystemWebController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void openImage(String url) {

    }

    @JavascriptInterface
    public void down(String name, String url) {
        BrowserActivity activity = ((BrowserActivity) controller.context);
        // The cast requires controller.context to be a BrowserActivity.
        activity.runOnUiThread(new DownloadTask(controller.context, name, url, 0));
    }

    @JavascriptInterface
    public void getSource(String value) {
        // Any other string, null included, leaves the flag unchanged.
        if ("true".equals(value) || "false".equals(value)) {
            SdkApplication.debugMode = "true".equals(value);
        }
    }
}
