/*
 * Wraps the page check that WebViewConfigurationImpl hands to AndroidUtilJsBridgeImpl.
 */
package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.JsBridgeCallback

data class AndroidUtilParams(val jsBridgeCallback: JsBridgeCallback)
