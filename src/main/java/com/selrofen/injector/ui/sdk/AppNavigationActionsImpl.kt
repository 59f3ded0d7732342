/*
 * Keeps an in-memory stack of route paths, whose last entry is the active route, and a set of
 * every path opened since the last reset. The UI flags and the feed source are plain fields that
 * callers set and the screen reads back. The link methods build ACTION_VIEW intents and hand them
 * to start.
 */
package com.selrofen.injector.ui.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.TabNavigationState

/**
 * The bubbles screen's route stack (tab routes), its UI state flags, and the links it opens in other
 * screens.
 */
internal class AppNavigationActionsImpl(
    private val context: Context,
    featureRegistry: FeatureRegistry,
    private val tabNavigationState: TabNavigationState,
    private val navigationHub: NavigationHub,
    private val sessionStorage: NavigationHub,
) : AppNavigationActions {
    /**
     * Back stack of paths: addLast pushes, and the last element is the active route. Duplicates
     * are kept, so opening the same path twice leaves two entries.
     */
    private val routes = ArrayDeque<String>()
    /**
     * Every path opened since resetNavigation; goBack, popToRoot and closeScreen leave it intact.
     */
    private val visited = mutableSetOf<String>()
    /**
     * Holds only the params of the most recent open; goBack does not restore the previous route's
     * params.
     */
    var routeParams: Map<String, Any> = emptyMap()
        private set
    var title: String? = null
        private set
    var isLoading = false
        private set
    var isBottomBarVisible = true
        private set
    var isSplashVisible = true
        private set
    var isOverlayVisible = false
        private set
    var feedSource: FeedSource? = null
        private set

    /**
     * The stack holds no nulls, so a null path gives false.
     */
    override fun isRouteOpen(path: String?) = path in routes

    /**
     * A route exists only when the tab state finds a tab with that path; a negative index means
     * there is none.
     */
    override fun hasRoute(path: String?) = path != null && tabNavigationState.indexOfTab(path) >= 0

    override fun isRouteActive(path: String?) = routes.lastOrNull() == path

    override fun isRouteVisited(path: String?) = path in visited

    /**
     * With one route left the screen is at its root, so there is nothing to go back to.
     */
    override fun canGoBack() = routes.size > 1

    override fun openRoute(path: String) = openRouteWithParams(path, emptyMap())

    override fun openRouteWithParams(path: String, params: Map<String, Any>) {
        routes.addLast(path)
        visited += path
        routeParams = params
    }

    override fun goBack() {
        // Unlike popToRoot, this can also remove the root; on an empty stack it does nothing.
        routes.removeLastOrNull()
    }

    override fun popToRoot() {
        // Keeps the bottom route: [home, a, b] becomes [home] after two pops.
        while (routes.size > 1) routes.removeLast()
    }

    override fun openHome() {
        // Clearing first leaves "home" as the only entry, so canGoBack is false afterwards.
        routes.clear()
        openRoute("home")
    }

    override fun openFeedItem(feedSource: FeedSource?) {
        this.feedSource = feedSource
    }

    override fun openExternalUrl(url: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun closeScreen() {
        navigationHub.closeAll()
        // The hub's peek session is dropped too, but visited paths stay.
        routes.clear()
    }

    override fun reloadScreen() = tabNavigationState.refreshTabs()

    override fun clearBackStack() = popToRoot()

    override fun resetNavigation() {
        routes.clear()
        visited.clear()
        tabNavigationState.clearSelection()
    }

    override fun hasPendingNavigation() = sessionStorage.getRouter() != null

    override fun setTitle(relativeRoute: String?) {
        title = relativeRoute
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun setBottomBarVisible(isBottomBarVisible: Boolean) {
        this.isBottomBarVisible = isBottomBarVisible
    }

    override fun hideSplash() {
        isSplashVisible = false
    }

    override fun setOverlayVisible(isOverlayVisible: Boolean) {
        this.isOverlayVisible = isOverlayVisible
    }

    override fun showToast(websiteUrl: String?) {
        Toast.makeText(context, websiteUrl, Toast.LENGTH_SHORT).show()
    }

    override fun openWebPage(deepLink: String) = openExternalUrl(deepLink)

    /**
     * setPackage limits the link to this app's own activities, whereas openExternalUrl lets the
     * system choose.
     */
    override fun openDeepLink(deepLink: String) =
        start(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName))

    private fun start(intent: Intent) {
        try {
            // The new-task flag is needed because the context need not be an activity; a link that
            // no activity takes is caught and dropped.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No screen takes the link.
        }
    }
}
