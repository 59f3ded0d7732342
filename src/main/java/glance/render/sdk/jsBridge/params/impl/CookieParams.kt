package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/** What CookieJsBridge answers: whether the screen's WebView takes third-party cookies. */
data class CookieParams(val jsBridgeCallback: JsBridgeCallback, val thirdPartyCookiesEnabled: Boolean)
