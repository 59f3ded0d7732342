package glance.render.sdk

/** What a screen hears of its GlanceWebView's page loads. */
interface WebBrowserCallback {
    fun onError(error: WebViewError) {}

    fun onPageStarted(url: String)

    fun onPageFinished(url: String)
}
