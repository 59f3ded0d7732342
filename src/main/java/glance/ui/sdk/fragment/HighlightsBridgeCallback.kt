/*
 * Answers bridge calls from web content by forwarding them to the owning fragment and its web view
 * controller. Keyboard open, close and numeric-mode requests are launched on the main dispatcher
 * in the fragment's lifecycle scope. Keyboard state queries and sending keyboard data run directly
 * on the calling thread. Closing the sheet waits for the fragment's view through runOnViewReady.
 */
package glance.ui.sdk.fragment

import androidx.lifecycle.lifecycleScope
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.jsBridge.callback.BottomSheetBridgeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HighlightsBridgeCallback(
    private val fragment: ActionBottomFragment
) : BottomSheetBridgeCallback() {

    override fun closeBottomSheet() {
        fragment.logAction("src_bridge_exit")
        fragment.runOnViewReady {
            fragment.binding?.closeAction()
        }
    }

    override fun sendKeyboardData() {
        fragment.getWebViewController().sendKeyboardData(fragment.binding?.webView)
    }

    override fun closeNativeKeyboard() {
        // The launch returns at once, and the work is dropped if the fragment's lifecycle scope is
        // cancelled first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.getWebViewController().closeNativeKeyboard(fragment.binding?.webView)
        }
    }

    override fun openNativeKeyboard() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.getWebViewController().openNativeKeyboard(fragment.binding?.webView)
        }
    }

    override fun enableNumericKeyboard(enable: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.getWebViewController().setNumericKeyboard(enable)
        }
    }

    override fun isNativeKeyboardOpen(): Boolean = fragment.getWebViewController().isKeyboardOpen

    override fun getNativeKeyboardHeight(): Int = fragment.getWebViewController().keyboardHeight

    override fun registerVolumeUpCallback(callback: String) {
        // observeForVolumeState later evaluates this string as JavaScript in the web view.
        fragment.volumeUpCallback = callback
    }

    override fun openGoogleRatingDialog() {
        fragment.googleRatingDialogController.value.show(PlayStoreDialogUseCaseType.WEB_TRIGGER)
    }

    override fun openCtaUrl(url: String, external: Boolean, actionId: String?, styleId: Float) {
    }
}
