/*
 * Consumes move events only: onTouch returns true for ACTION_MOVE and false for every other
 * action.
 */
package glance.internal.appinstall.sdk.activity;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        return action == MotionEvent.ACTION_MOVE;
    }

}
