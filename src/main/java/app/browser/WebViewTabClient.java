/*
 * Follows the same two-owner scheme for the com.tencent.smtt WebView: mode 0 serves a
 * BrowserActivity and every other mode an X5WebController, and each callback casts target by mode.
 * When a page finishes, the activity branch may tint the status bar from the rendered page, then
 * schedules a handler message and injects scripts. The controller branch hides the progress bar
 * and shows the title. A navigation goes to another app, to a view intent for listed prefixes, or
 * to the WebView with a progress animation. Mode 1 has its own branch in onPageStarted, the
 * request-based override, interception and SSL errors.
 */
package app.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.web.X5WebController;
import app.webbrowser.BrowserActivity;
import app.webbrowser.StringDecoder;

import config.AppConfig;
import ui.StatusBarHelper;

public final class WebViewTabClient extends WebViewClient {
    /**
     * Must be a BrowserActivity when mode is 0 and an X5WebController otherwise, because every
     * callback casts it without checking.
     */
    public final Object target;
    public final int mode;

    public WebViewTabClient(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0:
                super.onPageFinished(view, url);

                // Sample the page colour near the top edge when no colour is configured
                if ("".equals(AppConfig.statusBarColor)) {
                    // getDrawingCache returns null while drawing caching is disabled, and then the
                    // status bar keeps its colour. Sampling x 100, y 3 needs a bitmap at least 101
                    // pixels wide and 4 high, or getPixel throws.
                    Bitmap bitmap = view.getDrawingCache();
                    if (bitmap != null) StatusBarHelper.applyColor((BrowserActivity) target, bitmap.getPixel(100, 3));
                }

                BrowserActivity activity = (BrowserActivity) target;
                // Posts message 0 to the activity's handler 5000 ms after each finished page.
                activity.messageHandler.sendEmptyMessageDelayed(0, 5000);
                // The SDK string is parsed to an int so the API level can be compared with 16.
                if (Integer.parseInt(Build.VERSION.SDK) >= 16) activity.updateNavigationButtons();

                // Runs pageScript only when it is not empty, and runs the decoded extra script
                // unless skipExtraScript is set; neither call waits for a result.
                if (!"".equals(AppConfig.pageScript)) activity.x5WebView.evaluateJavascript(AppConfig.pageScript, null);
                if (!AppConfig.skipExtraScript) activity.x5WebView.evaluateJavascript(StringDecoder.decode(""), null);

                // The middle decoded part is included only when scriptVariant is set; the joined
                // script runs after every page.
                String finalJs = StringDecoder.decode("") + (AppConfig.scriptVariant ? StringDecoder.decode("") : "") + StringDecoder.decode("");
                activity.x5WebView.evaluateJavascript(finalJs, null);
                break;

            default:
                X5WebController controller = (X5WebController) target;
                // Hides the bar shown by the override branch, makes the view visible and puts the
                // page title in the search box if an activity is attached.
                controller.progressBar.setVisibility(View.GONE);
                controller.webView.setVisibility(View.VISIBLE);
                if (controller.activity != null) {
                    controller.activity.showSearchQuery(view.getTitle());
                }
                super.onPageFinished(view, url);
                break;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 0:
                return super.shouldInterceptRequest(view, url);
            case 1:
                // Null lets the X5 WebView load every resource through its normal path.
                return null;
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                BrowserActivity activity = (BrowserActivity) target;

                // Lowercasing before the prefix test makes the test ignore case in the scheme.
                if (BrowserActivity.hasHandledPrefix(activity, url.toLowerCase())) {
                    // Hand the URL to another app unless it contains one of the in-app keywords
                    if (!AppConfig.inAppUrlKeywords.equals("")) {
                        boolean matched = false;
                        // Comma-separated keywords match as case-insensitive substrings, so
                        // "pay,login" keeps a handled URL containing "LOGIN" in the WebView and
                        // sends one containing neither word to openWithThirdPartyApp; an empty
                        // keyword from ",," matches every URL.
                        String[] keywords = AppConfig.inAppUrlKeywords.split(",");
                        int length = keywords.length;
                        for (int i = 0; i < length; i++) {
                            String keyword = keywords[i];
                            if (url.toLowerCase().contains(keyword.toLowerCase())) {
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            BrowserActivity.openWithThirdPartyApp(activity.activity, url);
                            return true;
                        }
                    }
                    // Reached when no keywords are configured or one matched; false lets the
                    // WebView load the URL.
                    return false;
                }
                // URLs without a handled prefix go to openExternalIntent, and true stops the
                // WebView from loading them.
                BrowserActivity.openExternalIntent(activity, url);
                return true;

            default:
                // Only the in-app checks and the catch set this to false, so reaching the prefix
                // list always returns true.
                boolean isExternal = true;

                try {
                    // URLs starting with either decoded prefix or with "ftp" stay in the WebView.
                    if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp")) {
                        isExternal = false;
                    } else {
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        // A scheme-less URL, such as a relative path, is loaded in the WebView as
                        // well.
                        if (TextUtils.isEmpty(scheme)) {
                            isExternal = false;
                        } else {
                            boolean matchesFirstPrefix = url.startsWith(StringDecoder.decode(""));
                            String repeatedPrefix = StringDecoder.decode("");
                            boolean isKnownScheme = matchesFirstPrefix
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith("")
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith(StringDecoder.decode(""))
                                    || url.startsWith(repeatedPrefix)
                                    || url.startsWith(StringDecoder.decode(""));

                            if (isKnownScheme) {
                                // The intent carries the parsed URI and starts with the
                                // controller's context; ActivityNotFoundException from an
                                // unhandled intent lands in the catch.
                                Intent viewIntent = new Intent(StringDecoder.decode(""), uri);
                                ((X5WebController) target).context.startActivity(viewIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing errors and intent failures both fall back to loading in the WebView.
                    isExternal = false;
                }

                if (!isExternal) {
                    X5WebController controller = (X5WebController) target;

                    // Progress goes back to 0 and the bar is shown before the 0 to 95 animation
                    // starts; onPageFinished hides it again.
                    controller.progress = 0;
                    ProgressBar progressBar = controller.progressBar;
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                    controller.animateProgress(0, 95, 400);
                    return false;
                }

                return true;
        }
    }

    @Override
public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    switch (mode) {
        case 0:
            super.onReceivedError(view, errorCode, description, failingUrl);
            break;
        case 1:
            super.onReceivedError(view, errorCode, description, failingUrl);
            break;
        default:
            super.onReceivedError(view, errorCode, description, failingUrl);
            break;
    }
}

@Override
public void onPageStarted(WebView view, String url, Bitmap favicon) {
    switch (mode) {
        case 0:
            super.onPageStarted(view, url, favicon);
            break;
        case 1:
            // Mode 1 writes the loading URL into the search box, if an activity is attached, and
            // skips super.
            X5WebController controller = (X5WebController) target;
            if (controller.activity != null) {
                controller.activity.showSearchQuery(url);
            }
            break;
        default:
            super.onPageStarted(view, url, favicon);
            break;
    }
}

@Override
public void onLoadResource(WebView view, String url) {
    switch (mode) {
        case 0:
            super.onLoadResource(view, url);
            break;
        case 1:
            super.onLoadResource(view, url);
            break;
        default:
            super.onLoadResource(view, url);
            break;
    }
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    switch (mode) {
        case 0:
            return super.shouldOverrideUrlLoading(view, request);
        case 1:
            // Mode 1 unwraps the request URL and calls the String overload, whose default branch
            // then handles it.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        default:
            return super.shouldOverrideUrlLoading(view, request);
    }
}

@Override
public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    switch (mode) {
        case 0:
            super.onReceivedSslError(view, handler, error);
            break;
        case 1:
            // Mode 1 cancels on every SSL error, so that page does not load.
            handler.cancel();
            break;
        default:
            super.onReceivedSslError(view, handler, error);
            break;
    }
}

}
