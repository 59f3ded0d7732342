/*
 * Manages route navigation: it registers web bridge callbacks, sets a CTA destination listener,
 * checks whether a route can be opened, and is disposed when done.
 */
package glance.ui.sdk.navigation;

import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

/**
 * Interface for managing route with callbacks.
 */
public interface NavigationController {
    void addBridgeCallback(WebBridgeCallback bridgeCallback);
    void setStateListener(Destination.Cta ctaDestination);
    boolean canNavigateTo(String route);
    void dispose();
}
