/*
 * A CountDownTimer whose mode, fixed at construction, picks the work done on each tick and at the
 * end; both act on the shared BrowserActivity's views.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.view.View;

import app.webbrowser.BrowserActivity;

// mode 0: the welcome countdown, then the home page; mode 1: a full-screen video turns to landscape.
public final class CountdownHelper extends CountDownTimer {
    public final BrowserActivity activity;
    public final int mode;

    public CountdownHelper(BrowserActivity activity, long total, long interval, int mode) {
        super(total, interval);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mode == 0) {
            // Rounds up to whole seconds: 4001 ms shows 5, and 4000 ms shows 4.
            activity.countdownView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (mode == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (activity.welcomePanel.getVisibility() == View.VISIBLE) {
            activity.buildLaunchUrl();
        }
    }
}
