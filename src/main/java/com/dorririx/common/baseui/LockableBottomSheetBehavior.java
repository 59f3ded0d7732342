/*
 * A BottomSheetBehavior with a public locked flag. While the flag is true, the overrides g, j and
 * u return false without calling the parent implementation; while it is false they delegate to it.
 * The overrides k, q and s have empty bodies, so they never run the parent code, whatever the flag
 * says.
 */
package com.dorririx.common.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts false in both constructors; callers toggle it directly.
     */
    public boolean locked;

    public LockableBottomSheetBehavior() {
        locked = false;
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        locked = false;
    }

    @Override
    public final boolean g(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!locked) {
            return super.g(parent, child, event);
        }
        return false;
    }

    @Override
    public final void k() {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void s() {
    }

    /**
     * Follows the same rule as g: when locked it returns false, otherwise the parent decides using
     * the fling velocities.
     */
    @Override
    public final boolean j(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, float velocityX, float velocityY) {
        if (!locked) {
            return super.j(coordinatorLayout, child, directTargetChild, velocityX, velocityY);
        }
        return false;
    }

    @Override
    public final boolean u(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!locked) {
            return super.u(parent, child, event);
        }
        return false;
    }
}
