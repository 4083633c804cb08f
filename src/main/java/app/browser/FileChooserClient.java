package app.browser;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.webbrowser.FileChooserActivity;

public final class FileChooserClient extends WebChromeClient {
    public final FileChooserActivity activity;

    @Override
    public final boolean onShowFileChooser(WebView paramWebView, ValueCallback paramValueCallback, FileChooserParams paramFileChooserParams) {
        ((FileChooserActivity)this.activity).uploadCallbackArray = paramValueCallback;
        FileChooserActivity.openFileChooser(this.activity);
        return true;
    }

    @Override
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString1, String paramString2) {
        ((FileChooserActivity)this.activity).uploadCallback = paramValueCallback;
        FileChooserActivity.openFileChooser(this.activity);
    }

    public FileChooserClient(FileChooserActivity fileChooserActivity) {
        super();
        this.activity = fileChooserActivity;
    }
}
