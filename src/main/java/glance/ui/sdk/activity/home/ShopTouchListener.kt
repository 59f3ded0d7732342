package glance.ui.sdk.activity.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * A tap on the shop page with the native keyboard in use: a release on an editable field tells the page, after
 * 200 ms, what covers it (ShopFragment.sendKeyboardHeightToWebView).
 */
class ShopTouchListener(private val fragment: ShopFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP &&
            (view as WebView).hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE
        ) {
            view.postDelayed({ fragment.sendKeyboardHeightToWebView() }, 200)
        }
        return false
    }
}
