/*
 * At the end of the progress animation, casts the controller by mode: 0 to SystemWebController and
 * anything else to X5WebController. It then checks the progress field that ProgressUpdateListener
 * writes.
 */
package app.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the progress bar once the progress reached 100.
public final class ProgressEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object controller;

    public ProgressEndListener(int mode, Object controller) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 0) {
            SystemWebController system = (SystemWebController) controller;
            // Below 100 the bar stays visible; the end also fires when the animation is cancelled.
            if (system.progress == 100) {
                system.progressBar.setVisibility(View.GONE);
            }
        } else {
            X5WebController x5 = (X5WebController) controller;
            if (x5.progress == 100) {
                x5.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
