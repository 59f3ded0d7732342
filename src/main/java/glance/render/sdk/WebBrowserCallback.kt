package glance.render.sdk

/** What a screen hears of its GlanceWebView's page loads. */
interface WebBrowserCallback {
    fun onError(error: WebViewError) {}

    fun onPageStarted(url: String)

    fun onPageFinished(url: String)

    /** A page finished loading (the live tab's page marks itself loaded). */
    fun onPageLoadEvent(event: PageLoadEvent?) {}
}
