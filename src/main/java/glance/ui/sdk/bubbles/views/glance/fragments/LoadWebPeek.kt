/*
 * Prepares the fragment's overlay WebView and loads the web peek into it. When the glance asks for
 * it, view, navigation and tab bridges are registered through the WebView configuration, and
 * preferences and ad SDK bridges are injected. The URL is then chosen, the WebView's origin tag
 * and hardware acceleration are set, and the page is loaded with the beacon data and the success
 * and error callbacks. The view is made visible and a page-finished listener is attached whether
 * or not a URL resolved. onGlanceReceivedCoroutine calls it on the main dispatcher.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.beacons.BeaconData
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge
import glance.render.sdk.jsBridge.bridges.type.ViewJsBridge
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.render.sdk.jsBridge.params.impl.LiveBridgeParams
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.extensions.setVisible
import glance.meson.sdk.js.MesonJsBridgeFactory
import glance.render.sdk.webBridges.AndroidUtilsJsBridgeFactory
import glance.render.sdk.webBridges.Bridges
import glance.render.sdk.webBridges.JsBridgeInjectorImpl
import glance.render.sdk.webBridges.PreferencesJsBridgeFactory
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.databinding.ToastTextBinding

/**
 * Get the webview from the action binding and load the given url
 *
 * Any scripts needed for functionality and error listeners are added
 * here.
 */
internal suspend fun WebpeekGlanceFragment.loadWebPeek(glance: BubbleGlance, macroData: BeaconData) {
    // Without an overlay binding or a WebView the function returns early, and nothing is
    // configured, loaded or shown.
    val binding = overlayBinding ?: return
    val webView = binding.webView ?: return
    // The config's url is used unless it ends in .zip, is null or the config itself is null; in
    // those cases originalUrl is used, so "a/b.zip" resolves to originalUrl.
    val config = glance.peek.webPeek
    // A url pointing to a zip archive is replaced by the original url.
    val unzippedUrl = if (config?.url?.endsWith(".zip") == false) config.url else config?.originalUrl
    //Load android.js.
    if (glance.peek.webPeek.loadAndroidJs == true) {
        // Bridges are registered only when loadAndroidJs is exactly true; null or false skips both
        // this and the injector below.
        WebViewConfigurationImpl().configure(
            overlayBinding?.webView,
            listOf(
                ViewJsBridge(
                    liveParams = LiveBridgeParams(
                        liveCallback = liveCallback,
                        jsBridgeCallback = jsBridgeCallback,
                    )
                ),

                NavigationJsBridge(
                    navigationBridgeParams = NavigationBridgeParams(
                        webViewCallback = webViewCallbackController?.getWebViewCallback(),
                        glanceId = glance.glanceId,
                        highLightsBridgeCallback = highlightsBridgeCallback,
                        bridgeArguments = HighlightsJsBridgeArguments(
                            glanceInfoBottomSheetFragment = this@loadWebPeek,
                        ),
                        jsBridgeCallback = jsBridgeCallback,
                    )
                ),

                TabJsBridge(
                    installParams = InstallParams(
                        glanceId = glance.glanceId,
                        analyticsSession = null,
                        webBridgeCallback = null,
                        installListener = appCallback,
                        jsBridgeCallback = jsBridgeCallback,
                    )
                )
            ), jsBridgeCallback
        )
        // The page's preferences store and the ad SDK's bridge, made off the main thread (JsBridgeInjectorImpl)
        val appContext = webView.context.applicationContext
        // The injector is given the IO context and the main dispatcher, and its completion
        // callback is left empty.
        JsBridgeInjectorImpl(appContext, AndroidUtilsJsBridgeFactory(jsBridgeCallback), MesonJsBridgeFactory(),
            PreferencesJsBridgeFactory(appContext), ioContext, mainDispatcher)
            .inject(webView, listOf(Bridges.PREFERENCES, Bridges.MESON)) {}
    }
    webView.setInitializedFrom("WebPeek")
    // A null setting turns hardware acceleration off.
    webView.setHardwareAccelerated(glance.peek.webPeek.hardwareAccelerationEnabled ?: false)
    // With no resolved URL nothing is loaded, but the WebView is still shown and the page-finished
    // listener is still attached.
    unzippedUrl?.let { url ->
        this.binding = overlayBinding?.root?.let { rootView -> ToastTextBinding.bind(rootView) }
        webView.setDeeplinkErrorListener(DeeplinkErrorListener(this, webView))

        // Touch is enabled only when the keyboard may show and the bubble is expanded.
        val enableTouch = (getBubbleConfig().canShowKeyBoard && getBubbleViewModel().bubbleState.isExpanded())
        webView.loadUrl(
            url = url,
            interactionEnabled = enableTouch,
            beaconData = macroData,
            onLoadErrorEvent = doOnErrorLoadingWebpeek(),
            onLoadCompletedEvent = doOnSuccessLoadingWebpeek(),
            onLoadCompletedEventPartner = "web_peek"
        )
    }
    webView.setVisible()

    // We add a page load completion listener to the WebView here.
    webView.setPageFinishedListener(PageFinishedListener(this, webView))
}
