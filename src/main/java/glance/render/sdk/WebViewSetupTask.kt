package glance.render.sdk

import android.webkit.WebView

/** Lets the page take focus from touch, so its inputs reach the host's native keyboard. */
class WebViewSetupTask(private val webView: WebView, private val host: NativeKeyboardHost) : Runnable {
    override fun run() {
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.setOnTouchListener(host.getTouchListener())
        webView.requestFocus()
    }
}
