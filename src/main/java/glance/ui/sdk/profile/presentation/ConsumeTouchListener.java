/*
 * Reports every touch as handled, so the view's own onTouchEvent, and with it click handling, is
 * skipped.
 */
package glance.ui.sdk.profile.presentation;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
