package com.dorririx.libWebApi

/** The WebSettings a [LiveWebView] applies (see [LiveWebView.applySettings]). */
data class WebViewSettings(
    val allowFileAccess: Boolean,
    val allowContentAccess: Boolean,
    val javaScriptEnabled: Boolean,
    val domStorageEnabled: Boolean,
    val cacheMode: Int,
    val javaScriptCanOpenWindowsAutomatically: Boolean,
    val databaseEnabled: Boolean,
    val loadsImagesAutomatically: Boolean,
    val builtInZoomControls: Boolean,
    val displayZoomControls: Boolean,
)
