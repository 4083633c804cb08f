/*
 * Runs one action chosen by mode. target and arg are cast to the types that case expects, so a
 * mismatched pair throws ClassCastException when the task runs, not when it is built.
 */
package tasks;

import android.webkit.PermissionRequest;

import app.browser.DownloadStartListener;
import app.webbrowser.BrowserActivity;

// 7: load the script in the current page; 9: a download link; 10 / 11: grant a page's permission request (system / X5).
public final class MessageRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object arg;

    public MessageRunnable(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 7:
                ((BrowserActivity) target).loadUrl((String) arg);
                break;
            case 9:
                // For mode 9 the target is a DownloadStartListener, and the link opens through
                // that listener's activity.
                BrowserActivity activity = ((DownloadStartListener) target).activity;
                activity.openUrlIfReachable(activity, (String) arg);
                break;
            case 10:
                PermissionRequest request = (PermissionRequest) arg;
                // Grants exactly the resources the page asked for, no subset.
                request.grant(request.getResources());
                break;
            case 11:
                com.tencent.smtt.export.external.interfaces.PermissionRequest x5Request =
                        (com.tencent.smtt.export.external.interfaces.PermissionRequest) arg;
                // Same as mode 10 but with the X5 engine's own PermissionRequest type.
                x5Request.grant(x5Request.getResources());
                break;
            // Any other mode does nothing.
            default:
                break;
        }
    }
}
