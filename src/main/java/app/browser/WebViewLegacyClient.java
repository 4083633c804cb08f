/*
 * WebView client shared by two owners: with mode 0 the target is a BrowserActivity, and with any
 * other mode it is a SystemWebController, so each callback casts target according to mode. For the
 * activity it injects configured scripts after each page and decides whether a navigation opens in
 * another app. For the controller it drives the progress bar, mirrors the loading URL and then the
 * title into the search box, and opens listed schemes through intents. Mode 1 has its own branch
 * only in onPageStarted, the request-based override, interception and SSL errors; elsewhere it
 * takes the default branch.
 */
package app.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.web.SystemWebController;
import app.webbrowser.BrowserActivity;
import app.webbrowser.StringDecoder;

import config.AppConfig;

public final class WebViewLegacyClient extends WebViewClient {
    /**
     * Holds a BrowserActivity for mode 0 and a SystemWebController otherwise; if mode and target
     * type disagree, the first callback that casts target throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public WebViewLegacyClient(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0:
                super.onPageFinished(webView, url);

                // After every finished page, message 0 is posted to the activity's handler with a
                // 5000 ms delay.
                BrowserActivity activity = (BrowserActivity) target;
                activity.messageHandler.sendEmptyMessageDelayed(0, 5000);
                // Build.VERSION.SDK is the API level as a string, so it is parsed before the
                // comparison with 16.
                if (Integer.parseInt(Build.VERSION.SDK) >= 16) activity.updateNavigationButtons();

                // An empty pageScript means no page script; any other value runs in the page with
                // no result callback.
                if (!"".equals(AppConfig.pageScript)) activity.systemWebView.evaluateJavascript(AppConfig.pageScript, null);

                if (!AppConfig.skipExtraScript) activity.systemWebView.evaluateJavascript(StringDecoder.decode(""), null);

                // Joins three decoded parts, adding the middle one only when scriptVariant is set,
                // and runs the result after every page whatever the flags above say.
                String finalJs = StringDecoder.decode("") + (AppConfig.scriptVariant ? StringDecoder.decode("") : "") + StringDecoder.decode("");
                activity.systemWebView.evaluateJavascript(finalJs, null);
                break;
            default:
                SystemWebController controller = (SystemWebController) target;
                // Hides the bar that the override branch showed and makes the view visible, then
                // replaces the URL that onPageStarted put in the search box with the page title.
                controller.progressBar.setVisibility(View.GONE);
                controller.webView.setVisibility(View.VISIBLE);
                if (controller.activity != null) {
                    controller.activity.showSearchQuery(webView.getTitle());
                }
                super.onPageFinished(webView, url);
                break;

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
                // Mode 1 shows the loading URL in the search box and skips super; when the
                // controller has no activity nothing is shown.
                SystemWebController controller = (SystemWebController) target;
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
                // The framework default forwards to the String overload, so in mode 0 the activity
                // branch below still decides.
                return super.shouldOverrideUrlLoading(view, request);
            case 1:
                // Mode 1 unwraps the request URL and calls the String overload, which routes every
                // mode except 0 to its default branch.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (mode) {
            case 0:
                return super.shouldInterceptRequest(view, url);
            case 1:
                // Returning null lets the WebView fetch every resource itself.
                return null;
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode) {
            case 0:
                super.onReceivedSslError(view, handler, error);
                break;
            case 1:
                // Mode 1 cancels on any SSL error, so a page with a certificate problem is not
                // loaded.
                handler.cancel();
                break;
            default:
                super.onReceivedSslError(view, handler, error);
                break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                BrowserActivity activity = (BrowserActivity) target;
                if (BrowserActivity.hasHandledPrefix(activity, url.toLowerCase())) {
                    // Hand the URL to another app unless it contains one of the in-app keywords
                    if (!AppConfig.inAppUrlKeywords.equals("")) {
                        boolean matched = false;
                        // Keywords are split on commas and matched as case-insensitive substrings:
                        // with "pay,login", a handled URL ending in "/Login" matches and loads in
                        // the WebView, while one ending in "/home" goes to openWithThirdPartyApp.
                        // An empty keyword, as in "a,,b", matches every URL.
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
                    return false;
                }
                // URLs without a handled prefix go to openExternalIntent, and true stops the
                // WebView from loading them.
                BrowserActivity.openExternalIntent(activity, url);
                return true;
            default:
                // Cleared only by the in-app checks or by an exception, so once the prefix list is
                // reached the method returns true.
                boolean isExternal = true;

                try {
                    // URLs starting with either decoded prefix or with "ftp" load in the WebView.
                    if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp")) {
                        isExternal = false;
                    } else {
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        // A URL that parses with no scheme, such as a bare relative path, also
                        // loads in the WebView.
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
                                // startActivity throws ActivityNotFoundException when no app can
                                // handle the intent, and the catch below turns that into an in-app
                                // load.
                                Intent viewIntent = new Intent(StringDecoder.decode(""), uri);
                                ((SystemWebController) target).context.startActivity(viewIntent);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing the URL or starting the intent falls back to
                    // loading in the WebView.
                    isExternal = false;
                }

                if (!isExternal) {
                    SystemWebController controller = (SystemWebController) target;

                    // Resets the stored progress and the bar to 0 before starting the 0 to 95
                    // animation; onPageFinished hides the bar when the page is done.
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
}
