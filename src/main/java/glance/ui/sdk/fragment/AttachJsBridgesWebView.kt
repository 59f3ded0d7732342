/*
 * Builds the click and keyboard parameter objects from the fragment's bridge id, its bridge
 * callback, its holders and its activity. It wraps them in one keyboard bridge and one navigation
 * bridge, and has a default web view configuration attach both to the web view with the current
 * volume callback.
 */
package glance.ui.sdk.fragment

import android.webkit.WebView
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.KeyboardBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationBridge
import glance.render.sdk.jsBridge.configration.api.WebViewConfiguration
import glance.render.sdk.jsBridge.configration.impl.DefaultWebViewConfiguration
import glance.render.sdk.jsBridge.params.impl.ClickBridgeParams
import glance.render.sdk.jsBridge.params.impl.KeyboardBridgeParams

// Registers the keyboard and navigation bridges on the given web view.
internal fun ActionBottomFragment.attachJsBridgesWebView(webView: WebView) {
    val policy: WebViewConfiguration = DefaultWebViewConfiguration()
    // The activity is passed as a lambda, so it is read only when the bridge calls it; a cleared
    // bridgeCallbackRef yields null here.
    val clickParams = ClickBridgeParams(
        bridgeId,
        bridgeCallbackRef?.get(),
        bottomSheetCallback.value,
        { activity },
        volumeCallbackHolder.value
    )
    val keyboardParams = KeyboardBridgeParams(
        bridgeId,
        null,
        bridgeCallbackRef?.get(),
        installAppsHolder.get(),
        volumeCallbackHolder.value,
        kotlinx.coroutines.H()
    )
    val jsBridges = listOf<JsBridge>(
        KeyboardBridge(keyboardParams),
        NavigationBridge(clickParams)
    )
    policy.attachBridges(
        webView, jsBridges, volumeCallbackHolder.value
    )
}
