/*
 * Routes a tab destination to a tab. It reads the host from the destination's url and asks each
 * strategy, in list order, whether it matches. It then selects that strategy's tab on the
 * TabScreen and may ask AppNavigationActions to reload the screen. It returns false when no
 * strategy matches.
 */
package glance.ui.sdk.navigation.tab

import android.net.Uri
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.Destination
import glance.ui.sdk.navigation.tab.deepLinkStrategy.HomeStrategy
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy

internal class DeepLinkRouter(
    private val tabScreen: TabScreen,
    private val strategies: List<TabDeepLinkStrategy>,
    private val peekNavigationLogger: AppNavigationActions
) : TabDestination {
    override fun navigate(tabDestination: Destination.Tab): Boolean {
        val url = tabDestination.url
        // A null url, a url without a host, or a parse failure all fall back to the host "home".
        val host = url?.let {
            try {
                Uri.parse(url)?.host
            } catch (e: Exception) {
                Logger.logError(e, "Error parsing the deeplink url")
                null
            }
        } ?: "home"
        // The first strategy whose matches returns true wins, and matches also stores a value in
        // that strategy's deeplinkFlow.
        val deeplinkStrategy = strategies.firstOrNull { it.matches(host, url) } ?: return false
        val tabIndex = deeplinkStrategy.navigationHost.indexOfTab(deeplinkStrategy.strategyName)
        tabScreen.selectTab(tabIndex, tabDestination.smoothScroll)
        // The reload is skipped for HomeStrategy and whenever canFireDummyEvents is false.
        if (tabDestination.canFireDummyEvents&&deeplinkStrategy !is HomeStrategy) {
            peekNavigationLogger.reloadScreen()
        }
        return true
    }
}
