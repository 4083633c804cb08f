/*
 * Casts the adapter's target to BrowserActivity and passes the URL to openUrlIfReachable, the same
 * call MessageRunnable makes for mode 9, so a target of any other type fails with
 * ClassCastException.
 */
package widget;

import app.core.TaggedAdapter;
import app.webbrowser.BrowserActivity;

// mode 8: a download link of the X5 engine.
public final class TaggedRunnable implements Runnable {
    public final TaggedAdapter adapter;
    public final String url;

    public TaggedRunnable(TaggedAdapter adapter, int mode, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void run() {
        BrowserActivity activity = (BrowserActivity) adapter.target;
        activity.openUrlIfReachable(activity, url);
    }
}
