package glance.render.sdk

/** A page of a GlanceWebView finished loading (its URL): what WebBrowserCallback.onPageLoadEvent hears. */
class PageLoadEvent(val url: String)
