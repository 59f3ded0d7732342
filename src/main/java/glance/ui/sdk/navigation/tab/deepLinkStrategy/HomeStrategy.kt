/*
 * Matches the host "home" and publishes the url unchanged.
 */
package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.navigation.TabNavigationState

internal class HomeStrategy(navigationHost: TabNavigationState) :
    TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "home"

    override fun matches(host: String, url: String?): Boolean {
        if (host == strategyName) {
            // When DeepLinkRouter falls back to "home" for a null url, this stores null.
            deeplinkFlow.value = url
            return true
        }
        return false
    }
}
