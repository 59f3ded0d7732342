package com.selrofen.injector.ui.sdk

import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.NavigationHub

/**
 * Tracks the CTA destination that is open and the web bridge callbacks that serve it; a CTA without
 * arguments takes the current session's.
 */
internal class NavigationControllerImpl(
    private val sessionStorage: NavigationHub,
) : NavigationController {
    private val bridgeCallbacks = mutableListOf<WebBridgeCallback>()
    var destination: Destination.Cta? = null
        private set

    override fun addBridgeCallback(bridgeCallback: WebBridgeCallback) {
        bridgeCallbacks += bridgeCallback
    }

    override fun setStateListener(ctaDestination: Destination.Cta) {
        destination = ctaDestination.copy(
            ctaArguments = ctaDestination.ctaArguments ?: sessionStorage.getCallbacks()
        )
    }

    /**
     * True when a CTA was open; it closes, so the route opens in its place.
     */
    override fun canNavigateTo(route: String?): Boolean {
        val open = destination != null
        destination = null
        return open
    }

    override fun dispose() {
        destination = null
        bridgeCallbacks.clear()
    }
}
