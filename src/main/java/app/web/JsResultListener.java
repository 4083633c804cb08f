/*
 * Answers a system WebView page's JavaScript dialog by the parity of mode, ignoring which. Because
 * -1 % 2 is -1, negative odd modes confirm too.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

// modes 0, 2 cancel the page's alert/confirm; 1, 3 confirm it.
public final class JsResultListener implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int mode;

    public JsResultListener(JsResult result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode % 2 == 0) {
            result.cancel();
        } else {
            result.confirm();
        }
    }
}
