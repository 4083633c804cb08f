/*
 * Extends the X5 SDK's WebView, with the context constructor and the attribute constructor used
 * when inflating layouts.
 */
package app.webbrowser.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class BrowserWebView extends WebView {
    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
