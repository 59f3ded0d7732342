package glance.render.sdk

/** A main-frame load error of a GlanceWebView (WebViewClient's error code, e.g. -2 host lookup, and its text). */
data class WebViewError(val errorCode: Int?, val description: String?)
