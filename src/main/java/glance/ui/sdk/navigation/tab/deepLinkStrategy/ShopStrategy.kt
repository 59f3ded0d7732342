/*
 * Matches the host "shop" and publishes the whole url unchanged, passing null through as null.
 */
package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.navigation.TabNavigationState

internal class ShopStrategy(navigationHost: TabNavigationState) :
    TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "shop"

    override fun matches(host: String, url: String?): Boolean {
        // The comparison is exact and case-sensitive, so "Shop" does not match.
        if (host == strategyName) {
            deeplinkFlow.value = url
            return true
        }
        return false
    }
}
