package glance.ui.sdk.view.controller.impl

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Hands the touches on the page's touch overlay to its gesture detector (ViewStubControllerImpl). */
class GestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
