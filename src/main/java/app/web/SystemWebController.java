/*
 * Configures a platform WebView and its progress bar for a browser activity, and registers a
 * JavaScript bridge, a legacy page client and a chrome client, each built with this controller.
 * The constructor reads the shared text zoom from preferences, replaces stored values below 50
 * with 100, and then applies one fixed set of settings for scripts, storage, layout and zoom. The
 * public mutable fields hold state for the clients, such as the fullscreen custom view and its
 * callback, and animateProgress drives the bar by replacing any running animator.
 */
package app.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;
import app.webbrowser.StringDecoder;
import app.webbrowser.core.widget.SystemWebView;

import ui.StatusBarHelper;
import config.AppConfig;
import app.browser.WebViewLegacyClient;

public final class SystemWebController {
    /**
     * Page load percentage; it starts at 0 and this class never changes it.
     */
    public int progress = 0;

    public final BrowserActivity activity;
    public final SystemWebView webView;
    public final ProgressBar progressBar;
    public final Context context;
    public WebSettings webSettings;
    /**
     * This field and customViewCallback are never assigned in this class.
     */
    public View customView;
    public View videoProgressView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Current bar animation; each call to animateProgress replaces it.
     */
    public ValueAnimator progressAnimator;

    /**
     * Both clients are built before any field is assigned, so their constructors get a controller
     * whose final fields are still null. activity and context are separate parameters and need not
     * be the same object.
     */
    public SystemWebController(BrowserActivity activity, SystemWebView webView, ProgressBar progressBar, BrowserActivity context) {
        WebViewLegacyClient webViewClient = new WebViewLegacyClient(1, this);
        BrowserChromeClient chromeClient = new BrowserChromeClient(this);
        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        this.webSettings = webView.getSettings();

        // The bridge is registered before any page loads, so the first document can already call
        // its methods.
        webView.addJavascriptInterface(new SystemJsBridge(this), StringDecoder.decode(""));

        webSettings.setBlockNetworkImage(false);

        // Load the saved text zoom; values below 50 are reset to 100 and saved back
        Context appContext = SdkApplication.appContext;
        // The zoom is read through the process-wide application context, and construction throws
        // IllegalStateException if that context is not set yet.
        if (appContext == null) {
            throw new IllegalStateException();
        }
        int defaultZoom = StatusBarHelper.textZoom;
        // Preferences are opened once and cached in AppConfig, so later controllers reuse the same
        // instance.
        if (AppConfig.preferences == null) {
            AppConfig.preferences = appContext.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        }
        // With no stored entry, the value falls back to whatever StatusBarHelper.textZoom already
        // held.
        StatusBarHelper.textZoom = AppConfig.preferences.getInt("", defaultZoom);
        // A stored 30 is below the floor of 50, so it becomes 100 and is written back with a
        // synchronous commit before it is applied.
        if (StatusBarHelper.textZoom < 50) {
            StatusBarHelper.textZoom = 100;
            Context currentContext = SdkApplication.appContext;
            if (currentContext == null) {
                throw new IllegalStateException();
            }
            int resetZoom = StatusBarHelper.textZoom;
            if (AppConfig.preferences == null) {
                AppConfig.preferences = currentContext.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
            }
            AppConfig.preferences.edit().putInt("", resetZoom).commit();
        }
        webSettings.setTextZoom(StatusBarHelper.textZoom);

        // 设置 setJavaScriptEnabled 为 true
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许webview使用JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启本地文件访问
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 禁用缩放按钮
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 设置为 true，使页面自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        // An empty configured agent keeps the WebView's default. A null one fails the empty check
        // and is passed to setUserAgentString.
        if (!"".equals(AppConfig.webViewUserAgent)) {
            webSettings.setUserAgentString(AppConfig.webViewUserAgent);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webView.getContext().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath();
        // getDir creates the app-private database directory if it does not exist yet.
        webSettings.setDatabasePath(webView.getContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath());

        // 下面设置 webview 可以访问 https 和 http
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Focus is requested in several modes so the view holds it whether or not the device is in
        // touch mode.
        webView.setEnabled(true);
        webView.requestFocus();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();

        // The bar is reset to 0 out of a maximum of 100, the same scale as WebView's load
        // percentages.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        // The clients are attached last, once every setting is in place.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Animates the bar over duration milliseconds with deceleration. A running animator first
     * loses its update listeners and is cancelled, so it cannot write stale values after the new
     * one starts. Its end listener stays attached and is still notified by cancel. Both listeners
     * get 0, where the X5 controller passes 1.
     */
    public final void animateProgress(int from, int to, int duration) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(0, this));
        progressAnimator.addListener(new ProgressEndListener(0, this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }
}
