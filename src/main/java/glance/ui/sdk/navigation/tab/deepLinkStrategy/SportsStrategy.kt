/*
 * Matches the host "sports" and publishes the value that extractDeeplinkValue takes from the url,
 * or null when the url is null.
 */
package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.extensions.extractDeeplinkValue
import glance.ui.sdk.navigation.TabNavigationState

internal class SportsStrategy(navigationHost: TabNavigationState) : TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "sports"

    override fun matches(host: String, url: String?): Boolean {
        // Still returns true on a match even when the extracted value is null.
        if (host == strategyName) {
            deeplinkFlow.value = url?.extractDeeplinkValue()
            return true
        }
        return false
    }
}
