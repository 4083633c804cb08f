/*
 * Enqueues a URL with the system DownloadManager and toasts the chosen file name.
 * URLUtil.guessFileName builds the name from the Content-Disposition header that DisplayInfo
 * recorded for this exact URL, or from the URL alone when no header was stored.
 */
package task;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import app.baidu.com.R;

import app.webbrowser.BrowserActivity;

import ui.ToastUtil;
import util.DisplayInfo;

// Hands a download URL to the system DownloadManager.
public final class LoadRunnable implements Runnable {
    public final Activity activity;
    public final String url;

    public LoadRunnable(BrowserActivity browser, Activity activity, String url, int mode) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String fileName = URLUtil.guessFileName(url, DisplayInfo.contentDispositions.get(url), null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is saved in the public Downloads folder under the guessed name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast shows the resource string, a space, then the file name.
        ToastUtil.show(activity, activity.getString(R.string.ylyt) + " " + fileName);
    }
}
