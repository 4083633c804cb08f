/*
 * Adapts the platform WebView's chrome callbacks to the browser screen, keeping all its state on
 * the SystemWebController passed in: the cached loading view, the full-screen custom view and its
 * callback, the progress bar and the web view. Full-screen video works as a pair of calls.
 * onShowCustomView hides the web view and adds the custom view to the activity's decor view.
 * onHideCustomView removes it, restores orientation and fullscreen mode, and shows the web view
 * again. JavaScript alerts and confirms are answered through MessageDialog, and permission and
 * file-chooser requests are handed to the activity.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.baidu.com.R;

import app.browser.MessageDialog;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;

import events.Event;
import config.AppConfig;
import tasks.MessageRunnable;

import org.greenrobot.eventbus.EventBus;

public final class BrowserChromeClient extends WebChromeClient {
    public static final int NONE = 0;
    public final SystemWebController host;

    public BrowserChromeClient(SystemWebController controller) {
        this.host = controller;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view is inflated on the first request and cached on the host, so later calls return
        // the same instance.
        if (this.host.videoProgressView == null) {
            this.host.videoProgressView = LayoutInflater.from(this.host.context).inflate(R.layout.video_loading_progress, null);
            return this.host.videoProgressView;
        }
        return this.host.videoProgressView;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    public void onHideCustomView() {
        // When custom views are disabled, onShowCustomView never stores one, so there is nothing
        // to undo.
        if (AppConfig.customViewDisabled) return;
        // If a custom view is showing, the steps below restore orientation (landscape only when
        // orientationSetting equals "false", portrait otherwise), detach the view, and clear the
        // field before the stored callback is notified.
        if (this.host.customView == null) {
            return;
        }
        ((Activity) this.host.context).setRequestedOrientation(AppConfig.orientationSetting.equals("false") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.host.customView.setVisibility(View.GONE);
        ViewGroup viewGroup = (ViewGroup) ((Activity) this.host.context).getWindow().getDecorView();
        viewGroup.removeView(this.host.customView);
        this.host.customView = null;
        this.host.customViewCallback.onCustomViewHidden();
        // The web view hidden by onShowCustomView becomes visible again, and a BrowserActivity
        // returns to its configured fullscreen setting.
        this.host.webView.setVisibility(View.VISIBLE);
        if (this.host.context instanceof BrowserActivity) {
            ((BrowserActivity) this.host.context).setFullscreen(AppConfig.fullscreen);
        }
    }

    /**
     * Returning true makes the page's alert wait for this dialog. The positive button's listener
     * gets code 1 and the negative button's gets code 0.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            Context context = this.host.context;
            MessageDialog dialog = new MessageDialog(context);
            dialog.title = context.getString(R.string.dialog_title);
            dialog.message = message;
            dialog.positiveText = context.getString(R.string.dialog_positive);
            dialog.positiveListener = new JsResultListener(result, 1);
            dialog.negativeText = context.getString(R.string.dialog_negative);
            dialog.negativeListener = new JsResultListener(result, 0);
            dialog.show();
        } catch (Exception e) {
            // If the dialog cannot be built or shown, the JsResult is cancelled so the page script
            // is not left waiting.
            result.cancel();
        }
        return true;
    }

    /**
     * Uses the same dialog as onJsAlert, but with codes 3 and 2 and no exception guard, so a
     * failure here propagates to the WebView.
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Context context = this.host.context;
        MessageDialog dialog = new MessageDialog(context);
        dialog.title = context.getString(R.string.confirm_title);
        dialog.message = message;
        dialog.positiveText = context.getString(R.string.dialog_positive);
        dialog.positiveListener = new JsResultListener(result, 3);
        dialog.negativeText = context.getString(R.string.dialog_negative);
        dialog.negativeListener = new JsResultListener(result, 2);
        dialog.show();
        return true;
    }

    /**
     * The request is passed on unanswered: MessageRunnable receives it with code 10 and runs on
     * the UI thread.
     */
    public void onPermissionRequest(PermissionRequest request) {
        ((Activity) this.host.context).runOnUiThread(new MessageRunnable(this, 10, request));
    }

    public void onProgressChanged(WebView view, int progress) {
        // Once the host value is already at least 95 and the page reports 40 or more, the bar
        // animates from the host value to 100. For example, a host value of 97 with a page report
        // of 45 animates from 97 to 100.
        if (this.host.progress >= 95 && progress >= 40) {
            this.host.animateProgress(this.host.progress, 100, 100);
        }
        // The progress bar is hidden from 40 percent, but a hidden web view is shown only from 60,
        // so between 40 and 59 neither may be visible.
        if (progress >= 40 && this.host.progressBar.getVisibility() == View.VISIBLE) {
            this.host.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && this.host.webView.getVisibility() != View.VISIBLE) {
            this.host.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page title is forwarded to activity.showSearchQuery. Nothing happens when the host
        // has no activity.
        BrowserActivity activity = this.host.activity;
        if (activity != null) {
            activity.showSearchQuery(title);
        }
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean isPrecomposed) {
        super.onReceivedTouchIconUrl(view, url, isPrecomposed);
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The event post and both application flags come before any branch, so they take effect
        // even when custom views are disabled.
        Event event = new Event(332341);
        EventBus.getDefault().post(event);
        SdkApplication.debugMode = true;
        SdkApplication.videoFullscreen = true;
        if (this.host.context instanceof BrowserActivity) {
            ((BrowserActivity) this.host.context).setFullscreen(true);
        }
        // With custom views disabled, the view is refused at once through its callback and
        // fullscreen falls back to the configured value.
        if (AppConfig.customViewDisabled) {
            callback.onCustomViewHidden();
            if (this.host.context instanceof BrowserActivity) {
                ((BrowserActivity) this.host.context).setFullscreen(AppConfig.fullscreen);
            }
        } else {
            this.host.webView.setVisibility(View.GONE);
            // If a custom view is already on screen, the new one is rejected through its callback
            // and the method returns early. This skips the popup and leaves the web view hidden.
            if (this.host.customView != null) {
                callback.onCustomViewHidden();
                super.onShowCustomView(view, callback);
                return;
            } else if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                // The view is detached from its current parent first, because Android does not
                // allow adding a view that already has a parent to another group.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.host.customView = view;
                ((ViewGroup) ((Activity) this.host.context).getWindow().getDecorView()).addView(this.host.customView, layoutParams);
                // The callback is kept so that onHideCustomView can notify it when full screen
                // ends.
                this.host.customViewCallback = callback;
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.host.customView = view;
                ((ViewGroup) ((Activity) this.host.context).getWindow().getDecorView()).addView(this.host.customView, layoutParams);
                this.host.customViewCallback = callback;
            }
        }
        if (AppConfig.popupEnabled) {
            // This cast requires the host context to be a BrowserActivity. The more-menu popup is
            // anchored below the playPos view and handed to PopupAutoHider.
            BrowserActivity browser = (BrowserActivity) this.host.context;
            PopupWindow popup = browser.moreMenu;
            popup.showAsDropDown(browser.findViewById(R.id.playPos));
            new PopupAutoHider(popup).start();
        }
        super.onShowCustomView(view, callback);
    }

    /**
     * The callback is left on the activity for its more-menu handling to answer. Returning true
     * tells the WebView that a result will come through it.
     */
    public boolean onShowFileChooser(WebView view, ValueCallback callback, FileChooserParams fileChooserParams) {
        ((BrowserActivity) this.host.context).webFileCallback = callback;
        ((BrowserActivity) this.host.context).showMoreMenu();
        return true;
    }
}
