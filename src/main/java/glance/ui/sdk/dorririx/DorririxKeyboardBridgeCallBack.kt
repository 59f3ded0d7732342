/*
 * Adapts a NativeKeyboardHandler to the NativeKeyboardController interface, so that a page inside
 * a WebView can query, open and close the native keyboard. Callers must set scope and webViewRef
 * first. Actions are launched on scope and do nothing while it is null. Without a live WebView,
 * only closing and numeric mode still reach the handler.
 */
package glance.ui.sdk.dorririx

import android.webkit.WebView
import glance.render.sdk.NativeKeyboardHandler
import glance.render.sdk.highlights.NativeKeyboardController
import glance.render.sdk.utils.KeyboardStateFormatter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DorririxKeyboardBridgeCallBack(val nativeKeyboard: NativeKeyboardHandler) :
  NativeKeyboardController {

  /**
   * Held weakly, so this callback does not keep the WebView alive. After it is collected, steps
   * that need it are skipped.
   */
  var webViewRef: WeakReference<WebView>? = null
  var scope: CoroutineScope? = null

  override fun isNativeKeyboardEnabled(): Boolean = true

  override fun isNativeKeyboardOpen(): Boolean = nativeKeyboard.isKeyboardOpen()

  override fun closeNativeKeyboard() {
    scope?.launch {
      // The state is cleared before the height is sent, so the send runs after the closed state is
      // set.
      nativeKeyboard.setKeyboardOpen(false)
      webViewRef?.get()?.let { wv ->
        nativeKeyboard.sendKeyboardHeightToWebView(wv)
      }
    }
  }

  override fun openNativeKeyboard() {
    scope?.launch {
      webViewRef?.get()?.let { wv ->
        nativeKeyboard.openKeyboard(wv)
      }
    }
  }

  override fun getNativeKeyboardHeight(): Int =
    nativeKeyboard.getKeyboardHeight()

  override fun sendKeyboardData() {
    scope?.launch {
      webViewRef?.get()?.let { webView ->
        val isOpen = isNativeKeyboardOpen()
        val height = getNativeKeyboardHeight()

        // Wraps the formatted state in a call to the page's onKeyboardStateChanged function. The
        // null callback discards its result.
        val json = "onKeyboardStateChanged(${
          KeyboardStateFormatter.format(
            heightDp = height,
            isOpen = isOpen
          )
        })"
        webView.evaluateJavascript(json, null)
      }
    }
  }

  override fun enableNumericKeyboard(isEnabled: Boolean) {
    scope?.launch {
      nativeKeyboard.enableNumericKeyboard(isEnabled)
    }
  }
}
