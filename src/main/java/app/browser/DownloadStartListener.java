/*
 * Turns each WebView download start into a MessageRunnable, built from this listener, the code 9
 * and the download URL, and hands it to the shared TaskExecutor; the user agent, content
 * disposition, MIME type and length are not passed on.
 */
package app.browser;

import android.webkit.DownloadListener;

import app.webbrowser.BrowserActivity;

import executor.TaskExecutor;
import tasks.MessageRunnable;

public final class DownloadStartListener implements DownloadListener {
    public final BrowserActivity activity;
    public DownloadStartListener(final BrowserActivity browserActivity) {
        this.activity =  browserActivity;
    }
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        TaskExecutor.getInstance().execute(new MessageRunnable(this, 9, url));
    }
}
