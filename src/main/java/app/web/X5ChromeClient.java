/*
 * Handles X5 page events through the shared controller. Load progress drives the bar and the
 * page's visibility, and fullscreen video is added to the window's decor view and later removed.
 * JavaScript alerts, confirms and geolocation prompts become in-app dialogs. File chooser requests
 * store their callback on the activity and open its more menu, and received titles go to
 * showSearchQuery. Fullscreen state lives in controller.customView and
 * controller.customViewCallback, so onHideCustomView does its work only after onShowCustomView has
 * stored a view.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.baidu.com.R;

import app.browser.MessageDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.webbrowser.BrowserActivity;
import app.webbrowser.SdkApplication;
import app.webbrowser.StringDecoder;

import events.Event;
import tasks.MessageRunnable;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import config.AppConfig;

public final class X5ChromeClient extends WebChromeClient {
    public final X5WebController controller;

    public X5ChromeClient(X5WebController controller) {
        super();
        this.controller = controller;

    }

    /**
     * The bar is hidden once X5 reports 40 and the page is shown at 60. If controller.progress is
     * already 95 or more, for example 97 with a report of 50, the bar is animated from 97 to 100
     * over 100 ms.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (controller.progress >= 95 && progress >= 40) {
            controller.animateProgress(controller.progress, 100, 100);
        }
        if (progress >= 40 && controller.progressBar.getVisibility() == View.VISIBLE) {
            controller.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && controller.webView.getVisibility() != View.VISIBLE) {
            controller.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Leaves fullscreen video. Nothing happens when custom views are disabled or none is showing.
     * Orientation becomes landscape only when orientationSetting is exactly "false", otherwise
     * portrait. The view is then taken off the decor view, the stored callback is told, and
     * fullscreen returns to the configured choice.
     */
    @Override
    public void onHideCustomView() {
        if (AppConfig.customViewDisabled) {
            return;
        }
        if (controller.customView == null) {
            return;
        }
        Context context = controller.context;
        ((Activity) context).setRequestedOrientation(AppConfig.orientationSetting.equals("false") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        controller.customView.setVisibility(View.GONE);
        ViewGroup decor = ((ViewGroup) ((Activity) context).getWindow().getDecorView());
        decor.removeView(controller.customView);
        // customView is cleared before the callback runs, so a nested hide call sees null and
        // returns early.
        controller.customView = null;
        controller.customViewCallback.onCustomViewHidden();
        controller.webView.setVisibility(View.VISIBLE);

        if (context instanceof BrowserActivity) {
            BrowserActivity activity = (BrowserActivity) context;
            activity.setFullscreen(AppConfig.fullscreen);
        }
    }

    /**
     * Posts the event, sets the global debug and video-fullscreen flags and forces fullscreen
     * before any branch, so all of these happen even when custom views are disabled.
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        Event event = new Event(332341);
        EventBus.getDefault().post(event);
        SdkApplication.debugMode = true;
        SdkApplication.videoFullscreen = true;

        Context context = controller.context;
        if (context instanceof BrowserActivity) {
            BrowserActivity activity = (BrowserActivity) context;
            activity.setFullscreen(true);
        }

        // With custom views disabled, the video is refused at once and fullscreen goes back to the
        // configured value.
        if (AppConfig.customViewDisabled) {
            callback.onCustomViewHidden();
            if (context instanceof BrowserActivity) {
                ((BrowserActivity) context).setFullscreen(AppConfig.fullscreen);
            }
        } else {
            // The page is hidden first, and onHideCustomView makes it visible again.
            controller.webView.setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (controller.customView != null) {
                // The new view is refused, and the early return also skips the popup step below.
                callback.onCustomViewHidden();
                super.onShowCustomView(view, callback);
                return;
            }
            // A view can have only one parent, and addView throws if it already has one, so the
            // view is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            controller.customView = view;
            ViewGroup decor = ((ViewGroup) ((Activity) context).getWindow().getDecorView());
            decor.addView(controller.customView, layoutParams);
            // The callback is stored only on this path, and onHideCustomView calls it when
            // fullscreen ends.
            controller.customViewCallback = callback;
        }

        // When popups are enabled, the activity's more-menu popup is shown under the playPos view
        // and handed to a PopupAutoHider that is started at once.
        if (AppConfig.popupEnabled) {
            PopupWindow popupWindow = ((BrowserActivity) context).moreMenu;
            View anchor = ((BrowserActivity) context).findViewById(R.id.playPos);
            popupWindow.showAsDropDown(anchor);
            new PopupAutoHider(popupWindow).start();
        }
        // The superclass runs on both the disabled path and the attach path.
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Handling is posted to the activity's UI thread as a MessageRunnable that carries code 11 and
     * the request.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        ((Activity) controller.context).runOnUiThread(new MessageRunnable(this, 11, request));
    }

    /**
     * Returning true tells X5 that the stored multi-file callback will be answered later, after
     * the user picks from the more menu.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ((BrowserActivity) controller.context).x5FileArrayCallback = filePathCallback;
        ((BrowserActivity) controller.context).showMoreMenu();
        return true;
    }

    /**
     * Single-file form of the chooser. Its callback goes into a separate activity field and the
     * same menu is opened.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        ((BrowserActivity) controller.context).x5FileCallback = uploadFile;
        ((BrowserActivity) controller.context).showMoreMenu();
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    /**
     * The title reaches the activity only when controller.activity is non-null.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        BrowserActivity activity = controller.activity;
        if (activity != null) {
            activity.showSearchQuery(title);
        }
    }

    /**
     * Shows the alert as a two-button dialog whose listeners answer result with codes 1 and 0.
     * Returning true stops X5 from showing its own alert. If building or showing the dialog
     * throws, result is cancelled so the page's script is released.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Context context = controller.context;
        try {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.title = context.getString(R.string.dialog_title);
            messageDialog.message = message;
            messageDialog.positiveText = context.getString(R.string.dialog_positive);
            messageDialog.positiveListener = new JsResultClickListener(result, 1);
            messageDialog.negativeText = context.getString(R.string.dialog_negative);
            messageDialog.negativeListener = new JsResultClickListener(result, 0);
            messageDialog.show();
        } catch (Exception ignored) {
            result.cancel();
        }
        return true;
    }

    /**
     * Same dialog with codes 3 and 2 but with no try block, so an exception while showing it
     * propagates to the caller.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Context context = controller.context;

        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.title = context.getString(R.string.confirm_title);
        messageDialog.message = message;
        messageDialog.positiveText = context.getString(R.string.dialog_positive);
        messageDialog.positiveListener = new JsResultClickListener(result, 3);
        messageDialog.negativeText = context.getString(R.string.dialog_negative);
        messageDialog.negativeListener = new JsResultClickListener(result, 2);
        messageDialog.show();

        return true;
    }

    /**
     * The prompt names only the host of origin. A malformed origin makes new URL throw, and the
     * catch then skips the dialog.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        Context context = controller.context;
        String message = StringDecoder.decode("");
        try {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.title = context.getString(R.string.dialog_title);
            messageDialog.message = message + new URL(origin).getHost()
                    + StringDecoder.decode("");
            messageDialog.positiveText = StringDecoder.decode("");
            // The positive button gets the callback and origin, and the negative one gets only
            // this client.
            messageDialog.positiveListener = new DialogButtonListener(this, callback, origin);
            messageDialog.negativeText = StringDecoder.decode("");
            messageDialog.negativeListener = new DialogClickListener(0, this);
            messageDialog.show();
        } catch (Exception ignored) {
        }

        // The superclass handling runs whether or not the dialog appeared.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Inflates the loading view on first use and caches it on the controller, so later calls
     * return the same instance.
     */
    @Override
    public View getVideoLoadingProgressView() {
        if (controller.videoProgressView == null) {
            controller.videoProgressView = LayoutInflater.from(controller.context).inflate(R.layout.video_loading_progress, null);
        }
        return controller.videoProgressView;
    }
}
