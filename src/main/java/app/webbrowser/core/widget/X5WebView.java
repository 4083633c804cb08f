/*
 * A BrowserWebView subtype, so instanceof BrowserWebView checks treat it as the X5 engine; it adds
 * no behaviour.
 */
package app.webbrowser.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.webbrowser.widget.BrowserWebView;

public class X5WebView extends BrowserWebView {
    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
