package com.dorririx.platform.web.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.lang.ref.WeakReference

/** Told by a web page's [NavBridge] that the page wants its screen closed. */
interface NavBridgeListener {
    fun onDismissRequested()

    fun onCloseRequested()
}

/** The page's navigation bridge ("navBridge"): its dismiss and close calls reach [listener] on the web view's thread. */
class NavBridge(private val webView: WebView, private val listener: WeakReference<NavBridgeListener>) {
    @JavascriptInterface
    fun dismiss() {
        webView.post { listener.get()?.onDismissRequested() }
    }

    @JavascriptInterface
    fun close() {
        webView.post { listener.get()?.onCloseRequested() }
    }
}
