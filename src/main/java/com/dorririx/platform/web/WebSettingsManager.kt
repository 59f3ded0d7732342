package com.dorririx.platform.web

import android.webkit.WebView

/** The live pages' web view settings: scripts and storage on, media that plays without a tap. */
class WebSettingsManager private constructor() {
    fun setupWebSettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    companion object {
        val instance by lazy { WebSettingsManager() }
    }
}
