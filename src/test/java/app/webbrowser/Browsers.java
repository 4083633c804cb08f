package app.webbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// Starts BrowserActivity as Android does and runs its main looper.
final class Browsers {
    static ActivityController<BrowserActivity> controller;
    static boolean x5Answered;

    static BrowserActivity start(Intent intent, boolean x5) {
        if (!x5Answered) {
            // the X5 SDK answers once per process, a while after the first start, that it has no core
            SdkApplication.started = true;
            await(() -> !SdkApplication.started);
            x5Answered = true;
        }
        SdkApplication.started = x5;
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        idle(20);
        return controller.get();
    }

    static BrowserActivity start() {
        return start(null, false);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // runs the main looper until a background thread's work shows
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            idle(10);
        }
    }

    // the system WebView the X5 WebView draws with when no X5 core is there
    static WebView engine(BrowserActivity activity) {
        return activity.systemWebView != null ? activity.systemWebView : (WebView) activity.x5WebView.getView();
    }

    static String loaded(BrowserActivity activity) {
        return shadowOf(engine(activity)).getLastLoadedUrl();
    }

    static boolean shown(BrowserActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
