/*
 * Methods that only read state (enabled, open, height) answer at once from the host, while methods
 * that change the keyboard or call into the page queue their work through onPage. Opening and
 * closing set the host's visibility first and only then send the height, so the page is told the
 * new state. Because the WebView is held weakly, work queued after the page is gone is dropped.
 */
package glance.ui.sdk.webUi

import android.webkit.JavascriptInterface
import android.webkit.WebView
import glance.render.sdk.NativeKeyboardHost
import glance.render.sdk.highlights.NativeKeyboardController
import java.lang.ref.WeakReference

/**
 * The page's native-keyboard bridge over its screen's [NativeKeyboardHost]: opening, closing and the
 * numeric layout run on the page's view, and the page hears the keyboard's state as
 * `onKeyboardStateChanged({"height":..,"isOpen":..})`.
 */
class KeyboardHighLightBridgeCallBack(
    private val webViewRef: WeakReference<out WebView>,
    private val host: NativeKeyboardHost
) : NativeKeyboardController {

    @JavascriptInterface
    override fun isNativeKeyboardEnabled(): Boolean = true

    @JavascriptInterface
    override fun isNativeKeyboardOpen(): Boolean = host.isKeyboardVisible()

    @JavascriptInterface
    override fun closeNativeKeyboard() = onPage { host.setKeyboardVisible(false); host.sendKeyboardHeightToWebView(it) }

    @JavascriptInterface
    override fun openNativeKeyboard() = onPage { host.setKeyboardVisible(true); host.sendKeyboardHeightToWebView(it) }

    @JavascriptInterface
    override fun getNativeKeyboardHeight(): Int = host.getKeyboardHeight()

    @JavascriptInterface
    override fun sendKeyboardData() = onPage {
        it.evaluateJavascript("onKeyboardStateChanged({\"height\":${host.getKeyboardHeight()},\"isOpen\":${host.isKeyboardVisible()}})", null)
    }

    @JavascriptInterface
    override fun enableNumericKeyboard(isEnabled: Boolean) = onPage { host.enableNumericKeyboard(isEnabled) }

    /**
     * JavascriptInterface methods are called on a WebView background thread, so each action is
     * posted to the view's own thread. When the reference has been cleared, nothing runs.
     */
    private fun onPage(action: (WebView) -> Unit) {
        webViewRef.get()?.let { webView -> webView.post { action(webView) } }
    }
}
