/*
 * Reacts when a finger lifts on the action dialog's web view: tapping a text field opens the
 * custom keyboard, other taps hide the keyboard area.
 */
package glance.ui.sdk.bubbles.views

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import glance.render.sdk.extensions.setGone

class WebViewTouchListener(private val fragment: ActionDialogFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // The listener must be attached to a WebView or this cast throws.
            val webView = v as WebView
            if (webView.hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                // The keyboard is connected 200 ms after the lift.
                webView.postDelayed(InputConnectionRunnable(webView, fragment), 200)
            } else {
                fragment.binding.bodyLayout?.setGone()
            }
        }
        // Returns false so the web view still processes the touch itself.
        return false
    }
}
