package glance.render.sdk

import android.view.View
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import glance.render.sdk.highlights.NativeKeyboardController
import glance.ui.sdk.webUi.KeyboardHighLightBridgeCallBack

/**
 * A screen that lays the native keyboard under its web page: the page's input goes to the keyboard
 * ([GlanceWebView.keyboardHost] hands it the input connection), the page hears its height.
 */
interface NativeKeyboardHost {
    fun getKeyboardHeight(): Int
    fun setInputConnection(inputConnection: InputConnection)
    fun setKeyboardVisible(isVisible: Boolean)
    fun enableNumericKeyboard(isNumeric: Boolean)
    fun isKeyboardVisible(): Boolean
    fun configureWebView(webView: WebView)
    fun getTouchListener(): View.OnTouchListener
    fun getHighlightsCallback(): NativeKeyboardController?
    fun setHighlightsCallback(bridgeCallback: KeyboardHighLightBridgeCallBack)
    fun sendKeyboardHeightToWebView(webView: View?)
}
