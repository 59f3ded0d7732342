/*
 * When a finger lifts from the live web view, this opens the in-app keyboard if the tap hit an
 * edit field and reports any other tap to the fragment.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

class LiveTouchListener(private val liveFragment: LiveFragment) : View.OnTouchListener {
  /**
   * Returns false in every case, so the web view still receives the event.
   */
  override fun onTouch(v: View, event: MotionEvent) = false.also {
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      (v as WebView).let {
        if (it.hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
          it.postDelayed(LiveKeyboardConnectRunnable(it, liveFragment), 200)
        } else {
          liveFragment.onNonEditTextTap()
        }
      }
    }
  }
}
