package glance.ui.sdk.bubbles.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * A gesture listener that calls [onSwipeUp] on an upward fling (mostly vertical, past the system's fling speed)
 * and [onTap] on a single tap.
 */
fun Context.swipeUpDetector(onSwipeUp: () -> Unit, onTap: () -> Unit): GestureDetector.SimpleOnGestureListener {
    val minVelocity = ViewConfiguration.get(this).scaledMinimumFlingVelocity
    return object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dy = e2.y - (e1?.y ?: e2.y)
            val dx = e2.x - (e1?.x ?: e2.x)
            if (dy < 0 && abs(dy) > abs(dx) && -velocityY > minVelocity) {
                onSwipeUp()
                return true
            }
            return false
        }
    }
}
