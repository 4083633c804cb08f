/*
 * A touch listener that returns false, so it consumes no event and the view handles touches as
 * usual.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public ViewTouchListener(int mode, Object owner) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
