/*
 * Groups the navigation commands a screen host offers: route queries and route opening, back-stack
 * control, home and feed entry, external URLs and deep links, and UI switches for the title,
 * loading state, bottom bar, splash, overlay and toasts.
 */
package glance.ui.sdk.navigation;

import glance.ui.sdk.feed.domain.FeedSource;

import java.util.Map;

public interface AppNavigationActions {

    // Navigation
    boolean isRouteOpen(String path);

    boolean hasRoute(String path);

    boolean isRouteActive(String path);

    boolean isRouteVisited(String path);

    boolean canGoBack();

    void openRoute(String path);

    /**
     * Like openRoute, but also passes a map of named values along with the path.
     */
    void openRouteWithParams(String path, Map<String, Object> params);

    void goBack();

    void popToRoot();

    void openHome();

    void openFeedItem(FeedSource feedSource);

    void openExternalUrl(String url);

    void closeScreen();

    void reloadScreen();

    // Pending navigation
    void clearBackStack();

    void resetNavigation();

    boolean hasPendingNavigation();

    // UI
    void setTitle(String relativeRoute);

    void setLoading(boolean isLoading);

    void setBottomBarVisible(boolean isBottomBarVisible);

    void hideSplash();

    void setOverlayVisible(boolean isOverlayVisible);

    void showToast(String websiteUrl);

    // Deep linking
    void openWebPage(String deepLink);

    void openDeepLink(String deepLink);
}
