/*
 * Copies each animated value into the controller's progress field and its progress bar, so
 * ProgressEndListener can later tell whether 100 was reached.
 */
package app.web;

import android.animation.ValueAnimator;

// mode 0: the system engine's controller, 1: the X5 engine's.
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object controller;

    public ProgressUpdateListener(int mode, Object controller) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other type
        // throws ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        if (mode == 0) {
            SystemWebController system = (SystemWebController) controller;
            system.progress = value;
            system.progressBar.setProgress(value);
        } else {
            X5WebController x5 = (X5WebController) controller;
            x5.progress = value;
            x5.progressBar.setProgress(value);
        }
    }
}
