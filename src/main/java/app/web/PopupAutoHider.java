package app.web;

import android.os.SystemClock;
import android.widget.PopupWindow;

import app.webbrowser.SdkApplication;

// Hides the video popup by itself after three seconds.
public final class PopupAutoHider extends Thread {
    public final PopupWindow popup;

    public PopupAutoHider(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        SystemClock.sleep(3000);
        SdkApplication.mainHandler.post(popup::dismiss);
    }
}
