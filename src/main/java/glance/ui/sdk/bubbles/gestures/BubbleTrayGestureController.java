/*
 * Detects vertical swipes on a bubble tray and reports them to a SwipeListener.
 * shouldInterceptTouch decides from raw down and move events whether to take the gesture.
 * handleTouch then feeds events to a GestureDetector, whose onFling callback, implemented here,
 * fires the swipe.
 */
package glance.ui.sdk.bubbles.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import core.ui.sdk.bubbles.gestures.RegionBounds;
import core.ui.sdk.bubbles.gestures.SwipeListener;
import core.ui.sdk.bubbles.gestures.TouchGestureHandler;

import java.util.List;

import l.n.b.Intrinsics;

public final class BubbleTrayGestureController extends GestureDetector.SimpleOnGestureListener implements TouchGestureHandler {

    public final SwipeListener swipeListener;
    public final GestureDetector gestureDetector;
    public final int minFlingVelocity;
    public final int touchSlop;
    public float lastY;
    public boolean gestureLocked;
    public boolean enabled;
    public boolean reverseSwipe;

    public BubbleTrayGestureController(Context context, SwipeListener swipeListener) {
        Intrinsics.f(context, "context");
        Intrinsics.f(swipeListener, "swipeListener");
        this.swipeListener = swipeListener;
        enabled = true;
        lastY = -1;
        // Paging touch slop and minimum fling velocity come from the platform, so the thresholds
        // scale with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean handleTouch(MotionEvent event, List<RegionBounds> regionBounds) {
        Intrinsics.f(regionBounds, "regionBounds");
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent ev) {
        if (!enabled || gestureLocked || ev == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // The down event also goes to the detector, so a fling measured later has its
                // starting event.
                gestureDetector.onTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float diff = lastY - ev.getY();
                lastY = ev.getY();
                // diff is the previous y minus the current y, so moving down the screen gives a
                // negative value. With lastY 100 and y 140, diff is -40; if 40 exceeds touchSlop,
                // the move is intercepted unless reverseSwipe is set, which intercepts upward
                // moves instead. lastY updates on every move, so the slop is compared per event.
                if (Math.abs(diff) > touchSlop && (diff < 0 && !reverseSwipe || diff > 0 && reverseSwipe)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector report the down event as handled.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;
        float diff = e2.getY() - e1.getY();
        if (!((Math.abs(diff) > touchSlop) && (Math.abs(velocityY) > minFlingVelocity))) {
            return false;
        }
        // A downward fling always reports onSwipeDown. An upward fling reports onSwipeUp only when
        // reverseSwipe is set and is otherwise left unhandled.
        if (diff > 0) {
            swipeListener.onSwipeDown();
        } else if (!reverseSwipe) {
            return false;
        } else {
            swipeListener.onSwipeUp();
        }
        return true;
    }
}
