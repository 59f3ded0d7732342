/*
 * On the first context-available callback, marks the swipe-left activity injected and calls
 * injectSwipeLeft on its component.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SwipeLeftInjectListener implements OnContextAvailableListener {
    public final SwipeLeftHiltBase activity;

    public SwipeLeftInjectListener(SwipeLeftGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Marking first makes later callbacks return early, including after an inject call
            // that threw.
            activity.injected = true;
            ((SwipeLeftEntryPoint) activity.generatedComponent())
                    .injectSwipeLeft();
        }
    }
}
