package com.dorririx.libWebApi.bridge

import com.dorririx.libWebApi.LiveWebView

/** A JavaScript bridge a live web page reaches under [bridgeName]. */
interface JsBridge {
    val bridgeName: String
}

/** Registers a live web view's JS bridges on it, each under its name. */
class JsBridgeManager {
    fun setBridges(webView: LiveWebView, bridges: List<JsBridge>) {
        bridges.forEach { webView.addJavascriptInterface(it, it.bridgeName) }
    }
}
