package glance.render.sdk.webBridges

import glance.render.sdk.GlanceWebView

/** Adds the named JS bridges to a page's web view, then runs onInject (JsBridgeInjectorImpl). */
interface JsBridgeInjector {
    suspend fun inject(webView: GlanceWebView, bridges: List<Bridges>, onInject: () -> Unit)
}
