/*
 * Registers the fragment's JavaScript bridge objects on its web view under fixed names that page
 * script can see, and skips any holder whose element is null. The OCI bridge is first set up with
 * the context, analytics, config and install helper. A page-finished listener then passes the peek
 * data to page script.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.beacons.BeaconEvent
import glance.render.sdk.OciJsBridge
import kotlin.jvm.internal.Ref
import org.json.JSONObject

fun BaseWebPeekGlanceFragment.bindWebViewBridges(
    highlightsBridge: Ref.ObjectRef<Any?>,
    androidUtilsBridge: Any,
    preferencesJsBridge: Any,
    nativeLiveWebPeekJSBridge: Ref.ObjectRef<Any?>,
    liveWebPeekJSBridge: Any,
    ociJsBridge: Ref.ObjectRef<OciJsBridge?>,
    mesonJsBridge: Ref.ObjectRef<Any?>,
    macroData: Ref.ObjectRef<BeaconEvent?>,
) {
    // With no web view, no bridge, tracking or listener is set up.
    getGlanceWebView()?.let { webView ->
        highlightsBridge.element?.let { webView.addJavascriptInterface(it, "GlanceAndroidInterface") }
        webView.addJavascriptInterface(androidUtilsBridge, "AndroidUtils")
        webView.addJavascriptInterface(preferencesJsBridge, "PreferencesStore")
        nativeLiveWebPeekJSBridge.element?.let { bridge ->
            webView.addJavascriptInterface(bridge, "GlanceNativeLive")
        }
        webView.addJavascriptInterface(liveWebPeekJSBridge, "GlanceLive")
        ociJsBridge.element?.let { bridge ->
            bridge.initialize(
                requireContext(),
                null,
                ociBridgeAnalytics(),
                ociBridgeConfig(),
                appInstallHelper.value
            )
            webView.addJavascriptInterface(bridge, "GlanceOciInterface")
        }
        mesonJsBridge.element?.let { bridge ->
            webView.addJavascriptInterface(bridge, "GlanceMesonInterface")
        }

        // Only whether macro data is present is checked here; its value is not passed on.
        macroData.element?.let {
            initMacroTracking()
            logMacroData()
        }

        // Once the page has loaded, hand the pending peek data to the page script
        webView.setPageFinishedListener {
            // JSONObject.quote turns the text into a quoted, escaped string literal, so quotes
            // inside it cannot break the script call.
            peekData?.let { webView.evaluateScript("performPeek(${JSONObject.quote(it.toString())})", null) }
        }
    }
}
