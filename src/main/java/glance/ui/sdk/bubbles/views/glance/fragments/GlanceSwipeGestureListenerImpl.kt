package glance.ui.sdk.bubbles.views.glance.fragments

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reads the touches handed to [onTouch] as a single tap or a vertical swipe (a fling that moves more up or down
 * than sideways) and tells [callback].
 */
class GlanceSwipeGestureListenerImpl(context: Context, private val callback: SwipeGestureCallback) {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callback.onSingleTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dy = e2.y - start.y
            if (abs(dy) <= abs(e2.x - start.x)) return false
            if (dy < 0) callback.onSwipeUp() else callback.onSwipeDown()
            return true
        }
    })

    fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
