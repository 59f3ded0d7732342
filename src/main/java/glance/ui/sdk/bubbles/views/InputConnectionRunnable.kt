/*
 * Links the dialog's custom keyboard to the web view's input connection and shows the keyboard
 * area.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView

internal class InputConnectionRunnable(
    private val webView: WebView,
    private val fragment: ActionDialogFragment
) : Runnable {
    override fun run() {
        // Requires a NestedWebView; if no connection comes back, nothing changes.
        val inputConnection = (webView as NestedWebView).onCreateInputConnection(
            EditorInfo()
        )
        if (inputConnection != null) {
            fragment.binding.apply {
                keyboardView.setInputConnection(inputConnection)
                bodyLayout.visibility = View.VISIBLE
            }
        }
    }
}
