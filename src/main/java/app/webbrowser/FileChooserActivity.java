/*
 * Hosts an X5 web view with a FileChooserClient and loads the intent's URL if there is one.
 * openFileChooser opens the system picker with request code 10000. On return, the chosen Uri is
 * handed to whichever upload callbacks are set.
 */
package app.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;

import app.browser.FileChooserClient;
import app.webbrowser.core.widget.X5WebView;

// Shows the page of its intent's URL; a file the page asks for is picked with the system picker.
public class FileChooserActivity extends Activity {
    public ValueCallback uploadCallbackArray;
    public ValueCallback uploadCallback;

    public static void openFileChooser(FileChooserActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        X5WebView webView = new X5WebView(this);
        webView.setWebChromeClient(new FileChooserClient(this));
        setContentView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null when the picker was cancelled or returned no data. requestCode is not checked, so
        // any result feeds the callbacks.
        Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
        if (uploadCallbackArray != null) {
            // The array form gets null on cancel rather than an empty array, and a one-element
            // array otherwise.
            uploadCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared after use so that a later result cannot reach the same callback twice.
            uploadCallbackArray = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        }
    }
}
