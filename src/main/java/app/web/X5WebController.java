/*
 * Configures an X5 WebView and its progress bar for a browser activity, and registers a JavaScript
 * bridge, a tab page client and X5ChromeClient, each holding this controller. The constructor
 * loads the shared text zoom, replacing stored values below 50 with 100, then applies fixed
 * settings for scripts, storage, app cache, layout and zoom. When the X5 core extension is
 * present, it also receives a bundle of extra options and has scrollbar fading turned off.
 * X5ChromeClient reads progress, progressBar and webView and keeps fullscreen state in customView
 * and customViewCallback, while animateProgress replaces any running animator.
 */
package app.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;
import app.webbrowser.StringDecoder;
import app.webbrowser.core.widget.X5WebView;

import ui.StatusBarHelper;
import config.AppConfig;
import app.browser.WebViewTabClient;

public final class X5WebController {
    /**
     * X5ChromeClient compares this against 95. This class never assigns it after the initial 0.
     */
    public int progress = 0;

    public final BrowserActivity activity;
    public final X5WebView webView;
    public final ProgressBar progressBar;
    public final Context context;
    public WebSettings webSettings;
    /**
     * X5ChromeClient sets this when fullscreen video starts and clears it when video ends; null
     * means no video is showing.
     */
    public View customView;
    /**
     * Inflated on first request by getVideoLoadingProgressView and reused afterwards.
     */
    public View videoProgressView;
    /**
     * Stored together with customView and called from onHideCustomView.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public ValueAnimator progressAnimator;

    /**
     * Both clients are constructed before any field is assigned, so their constructors see a
     * controller whose final fields are still null.
     */
    public X5WebController(BrowserActivity activity, X5WebView webView, ProgressBar progressBar, BrowserActivity context) {
        WebViewTabClient webViewClient = new WebViewTabClient(1, this);
        X5ChromeClient chromeClient = new X5ChromeClient(this);
        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        this.webSettings = webView.getSettings();

        // The bridge is registered before the first load so that the first page can already call
        // it.
        webView.addJavascriptInterface(new X5JsBridge(this), StringDecoder.decode(""));

        webSettings.setBlockNetworkImage(false);

        // Load the saved text zoom; values below 50 are reset to 100 and saved back
        Context appContext = SdkApplication.appContext;
        // Without the process-wide application context, the zoom cannot be read, so construction
        // stops with IllegalStateException.
        if (appContext == null) {
            throw new IllegalStateException();
        }
        int defaultZoom = StatusBarHelper.textZoom;
        // The preferences object is opened once and shared through AppConfig.
        if (AppConfig.preferences == null) {
            AppConfig.preferences = appContext.getSharedPreferences("", Context.MODE_MULTI_PROCESS);
        }
        // With no stored entry, the current value of StatusBarHelper.textZoom is kept.
        StatusBarHelper.textZoom = AppConfig.preferences.getInt("", defaultZoom);
        // For example, a stored 20 fails the floor of 50, becomes 100, and is committed
        // synchronously so the next controller reads 100.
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
        // An empty configured agent keeps the X5 default. A null one fails the empty check and is
        // passed on.
        if (!"".equals(AppConfig.webViewUserAgent)) {
            webSettings.setUserAgentString(AppConfig.webViewUserAgent);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The app cache is allowed to grow up to Long.MAX_VALUE bytes and lives in an app-private
        // directory that getDir creates on demand.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(webView.getContext().getApplicationContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath());
        webSettings.setDatabasePath(webView.getContext().getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS).getPath());

        // 下面设置 webview 可以访问 https 和 http
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Pass extra options to the X5 core when its extension is available
        if (webView.getX5WebViewExtension() != null) {
            // All four bundle keys and the method name come from StringDecoder.
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""),
                    true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""),
                    1);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
        }

        // The extension is fetched and null-checked again, so devices without the X5 core skip
        // this step.
        IX5WebViewExtension extension = webView.getX5WebViewExtension();
        if (extension != null) {
            extension.setScrollBarFadingEnabled(false);
        }

        // Focus is requested in several modes so the view holds it in or out of touch mode.
        webView.setEnabled(true);
        webView.requestFocus();
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();

        // Bar scale 0 to 100, matching the load percentages X5ChromeClient receives.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);

        // The clients are attached only after all settings and extension options are applied.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Animates the bar over duration milliseconds with deceleration. A running animator is first
     * stripped of update listeners and cancelled, so it cannot write stale values after the new
     * one starts. Its end listener stays attached and is still notified by cancel. For example,
     * X5ChromeClient calls this with 97, 100 and 100.
     */
    public final void animateProgress(int from, int to, int duration) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(1, this));
        progressAnimator.addListener(new ProgressEndListener(1, this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }
}
