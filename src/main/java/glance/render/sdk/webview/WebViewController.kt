package glance.render.sdk.webview

import android.webkit.WebView

/** Pauses and resumes the web view a screen shows (its timers and media stop while the screen is paused). */
class WebViewController(private val webView: WebView?) {
    fun pause() {
        webView?.onPause()
    }

    fun resume() {
        webView?.onResume()
    }
}
