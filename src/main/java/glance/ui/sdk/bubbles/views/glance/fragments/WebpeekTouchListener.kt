/*
 * Webpeek counterpart of LiveTouchListener. When a finger lifts over an editable field, it
 * schedules WebpeekKeyboardConnectRunnable after 200 ms; a lift anywhere else goes to
 * onNonEditTextTap.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

class WebpeekTouchListener(private val webpeekFragment: WebpeekGlanceFragment) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      val view = v as WebView
      if (view.hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
        view.postDelayed(WebpeekKeyboardConnectRunnable(view, webpeekFragment), 200)
      } else
        webpeekFragment.onNonEditTextTap()
    }
    // The event is left unconsumed, so the web view still receives it.
    return false
  }
}
