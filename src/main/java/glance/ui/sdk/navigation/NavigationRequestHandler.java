/*
 * Handles a request to navigate to an external destination.
 */
package glance.ui.sdk.navigation;

public interface NavigationRequestHandler {
    void handleRequest(Destination.External destination);
}
