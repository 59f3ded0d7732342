package glance.ui.sdk.view.controller.impl

import android.view.View

/**
 * Posted on the page's gesture view once its controls are set (ViewStubControllerImpl): while the view is still
 * attached, the controller starts taking the feed's swipes (observeGestureSwipeEvent).
 */
class GestureViewRunnable(
    private val gestureView: View,
    private val controller: ViewStubControllerImpl,
) : Runnable {

    override fun run() {
        if (gestureView.isAttachedToWindow) controller.observeGestureSwipeEvent()
    }
}
