package com.selrofen.injector.ui.sdk

import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.NavigationHub

/**
 * Tracks the CTA destination that is open and the web bridge callbacks that serve it; a CTA without
 * arguments takes the current session's. The open CTA gets its dialog through [ctaNavigator] (the
 * CtaFragmentNavigator of the screen's fragment manager) when the screen hands one in.
 */
internal class NavigationControllerImpl(
    private val sessionStorage: Lazy<NavigationHub>,
    private val ctaNavigator: NavigationController? = null,
) : NavigationController {
    private val bridgeCallbacks = mutableListOf<WebBridgeCallback>()
    var destination: Destination.Cta? = null
        private set

    override fun addBridgeCallback(bridgeCallback: WebBridgeCallback) {
        bridgeCallbacks += bridgeCallback
        ctaNavigator?.addBridgeCallback(bridgeCallback)
    }

    override fun setStateListener(ctaDestination: Destination.Cta) {
        val open = ctaDestination.copy(
            ctaArguments = ctaDestination.ctaArguments ?: sessionStorage.value.getCallbacks()
        )
        destination = open
        ctaNavigator?.setStateListener(open)
    }

    /**
     * True when a CTA was open; it closes, so the route opens in its place.
     */
    override fun canNavigateTo(route: String?): Boolean {
        val open = destination != null
        destination = null
        val shown = ctaNavigator?.canNavigateTo(route) ?: false
        return open || shown
    }

    override fun dispose() {
        destination = null
        bridgeCallbacks.clear()
        ctaNavigator?.dispose()
    }
}
