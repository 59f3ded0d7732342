/*
 * Connects the bubbles activity's on-screen keyboard to a web view and then reports the keyboard
 * height to the web content.
 */
package glance.ui.sdk.fragment

import android.view.View
import android.view.inputmethod.EditorInfo
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.bubbles.views.BubblesActivity

class KeyboardHeightRunnable(
    val fragment: DynamicWebFragment,
    val webView: GlanceWebView,
) : Runnable {
    override fun run() {
        val inputConnection = webView.onCreateInputConnection(EditorInfo())
        // A fresh EditorInfo is passed on each run. If the web view gives no input connection, or
        // the host is not a BubblesActivity, nothing happens.
        if (inputConnection != null) {
            // Access the BubblesActivity and show keyboard
            val activity = fragment.activity as? BubblesActivity
            if (activity != null) {
                // The keyboard view is connected and its container shown before the height is sent
                // to the web view.
                activity.binding.keyboardView?.setInputConnection(inputConnection)
                activity.binding.keyboardContainer?.visibility = View.VISIBLE
                // Send keyboard height info to WebView
                fragment.sendKeyboardHeightToWebView()
            }
        }
    }
}
