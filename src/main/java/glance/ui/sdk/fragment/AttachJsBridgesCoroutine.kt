/*
 * Connects a GlanceWebView to the fragment through three JS bridges: data, navigation and
 * tab/install. It builds each bridge's params from the fragment's callbacks, then registers the
 * bridges on the fragment's UI context. It must be called from a coroutine and returns only after
 * registration has finished.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.GlanceWebView
import glance.render.sdk.jsBridge.bridges.type.DataJsBridge
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge
import glance.render.sdk.jsBridge.configration.impl.JsBridgeConfiguration
import glance.render.sdk.jsBridge.params.impl.DataBridgeParams
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.ui.sdk.activity.home.AppInstallWebListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext

suspend fun attachJsBridgesCoroutine(
    fragment: DynamicWebFragment,
    webView: GlanceWebView
) {
    val webViewConfiguration = JsBridgeConfiguration();
    val dataParams = DataBridgeParams(
        callback = fragment.callback.value,
        jsBridgeCallback = fragment.jsBridgeCallback.value,
    )
    val navigationParams = NavigationBridgeParams(
        tag = "",
        callbackProvider = fragment.getCallbackProvider().getGlanceWebViewCallback(),
        highlightsWebViewCallback = fragment.highlightsWebViewCallback.value,
        highlightsJsBridgeArgumentProvider = HighlightsJsBridgeArguments(fragment),
        jsBridgeCallback = fragment.jsBridgeCallback.value,
    )

    // The tab id is a fixed string and no package name is given, so install calls made through
    // this bridge are not tied to one app. The listener holds the fragment through a
    // WeakReference.
    val installParams =
        InstallParams(
            tabId = "dynamic_web_tab_id",
            packageName = null,
            callbackProvider = fragment.getCallbackProvider().getGlanceWebViewCallback(),
            installListener = AppInstallWebListener(WeakReference(fragment)),
            jsBridgeCallback = fragment.jsBridgeCallback.value,
        )


    // The list holds one bridge of each kind, and every bridge shares the same jsBridgeCallback.
    val jsBridgeList = listOf<JsBridge>(
        DataJsBridge(dataParams),
        NavigationJsBridge(navigationParams),
        TabJsBridge(installParams)
    )

            // Attach the bridges on the UI context
            withContext(fragment.uiContext) {
                    // Registration runs on fragment.uiContext because it touches the WebView. The
                    // caller stays suspended until it finishes.
                    webViewConfiguration.setupJsBridges(
                    webView,
                    jsBridgeList,
                    fragment.jsBridgeCallback.value)
                }
    }
