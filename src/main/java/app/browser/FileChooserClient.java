/*
 * Routes the web view's file-chooser requests to FileChooserActivity. Each callback is parked on a
 * field of the activity before FileChooserActivity.openFileChooser is called, so the activity must
 * later answer through that stored callback.
 */
package app.browser;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.webbrowser.FileChooserActivity;

public final class FileChooserClient extends WebChromeClient {
    public final FileChooserActivity activity;

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        this.activity.uploadCallbackArray = filePathCallback;
        FileChooserActivity.openFileChooser(this.activity);
        // Returning true tells the WebView that the stored callback will deliver the result.
        return true;
    }

    @Override
    public final void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
        // This older entry point stores its callback in the separate uploadCallback field, not in
        // uploadCallbackArray.
        this.activity.uploadCallback = uploadFile;
        FileChooserActivity.openFileChooser(this.activity);
    }

    public FileChooserClient(FileChooserActivity fileChooserActivity) {
        super();
        this.activity = fileChooserActivity;
    }
}
