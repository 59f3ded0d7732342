/*
 * One touch listener serves three targets, selected by mode, and every branch returns false, so
 * the view still handles the touch itself. Modes 0 and 2 act on finger lift. A tap on an editable
 * web field schedules a keyboard runnable 200 ms later, while any other tap hides the keyboard
 * layout or the bubbles bar. Mode 1 forwards events to a swipe gesture listener.
 */
package glance.ui.sdk.bubbles.views

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import glance.render.sdk.GlanceWebView
import glance.render.sdk.extensions.setGone
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceSwipeGestureListenerImpl
import glance.ui.sdk.fragment.DynamicWebFragment
import glance.ui.sdk.fragment.KeyboardHeightRunnable

class TouchDispatchListener(private val target: Any, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> { // ActionBottomFragment case
                val fragment = target as ActionBottomFragment
                // Every event, not only lifts, reaches the gesture controller before the lift
                // check.
                fragment.gestureController?.onTouchEvent(event)
                if(event.actionMasked == MotionEvent.ACTION_UP) {
                    val webView = v as WebView
                    val hitTestResult = webView.hitTestResult
                    if (hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                        webView.postDelayed(KeyboardConnectRunnable(webView,fragment),200)
                    } else {
                        fragment.binding?.rootLayout?.setGone()
                    }
                }
                return false
            }
            1 -> { // swipe gesture listener case
                // The target is a function returning the current swipe listener, called on each
                // use, so a null result simply skips that step.
                val listener = target as () -> GlanceSwipeGestureListenerImpl?
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // On ACTION_DOWN the gesture state is reset and the touched view recorded
                    // before the event is forwarded below.
                    listener()?.isTouchActive = true
                    listener()?.isGestureConsumed = false
                    listener()?.touchedView = v
                }
                listener()?.onTouch(v, event)
                return false
            }
            else -> { // DynamicWebFragment case
                // Any mode other than 0 or 1 expects a DynamicWebFragment, and the touched view
                // must be a GlanceWebView.
                val fragment = target as DynamicWebFragment
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    val webView = v as GlanceWebView
                    val hitTestResult = webView.hitTestResult
                    if (hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                        webView.postDelayed(KeyboardHeightRunnable(fragment, webView), 200)
                    } else {
                        fragment.hideBubblesBar()
                    }
                }
                return false
            }
        }
    }
}
