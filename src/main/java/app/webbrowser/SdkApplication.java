/*
 * Fills the app-wide statics at process start, then loads AppConfig and PreferenceStore. It then
 * asks QbSdk to set up X5, which reports back through the callback.
 */
package app.webbrowser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.tencent.smtt.sdk.QbSdk;

import config.AppConfig;
import util.PreferenceStore;

public class SdkApplication extends Application {
    public static Context appContext;
    public static Handler mainHandler;
    public static int mainThreadId;
    public static boolean debugMode;
    public static boolean videoFullscreen;
    // the X5 core started
    public static boolean started;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // This is the main thread's id, since onCreate runs on that thread.
        mainThreadId = Process.myTid();
        AppConfig.refresh(this);
        PreferenceStore.load(this);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // Set only when the view init reports back, so any check made earlier sees false.
                started = isX5;
            }
        });
    }
}
