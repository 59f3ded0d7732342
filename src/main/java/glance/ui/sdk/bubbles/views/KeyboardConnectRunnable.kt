/*
 * Posted after a tap on an editable web field. It obtains an input connection from the web view,
 * hands it to the fragment's keyboard view, shows the keyboard layout and expands the sheet.
 */
package glance.ui.sdk.bubbles.views

import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class KeyboardConnectRunnable(private val webView: WebView,  private val fragment: ActionBottomFragment): Runnable {
    override fun run() {
            // The web view must be a NestedWebView or the cast throws; a null connection skips
            // every step.
            val connection = (webView as NestedWebView)
                .onCreateInputConnection(EditorInfo())

            connection?.let { inputConnection ->
                fragment.binding?.keyboardView?.setInputConnection(inputConnection)
                fragment.binding?.rootLayout?.isVisible = true
                (fragment.dialog as? BottomSheetDialog)?.behavior?.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

}
