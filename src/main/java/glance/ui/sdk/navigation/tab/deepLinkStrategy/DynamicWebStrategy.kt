/*
 * Matches the host "dynamicweb" and publishes the value that extractDeeplinkValue takes from the
 * url. A null url publishes null.
 */
package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.extensions.extractDeeplinkValue
import glance.ui.sdk.navigation.TabNavigationState

internal class DynamicWebStrategy(navigationHost: TabNavigationState) :
    TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "dynamicweb"

    override fun matches(host: String, url: String?): Boolean {
        if (host == strategyName) {
            // Each match replaces whatever value the flow held before.
            deeplinkFlow.value = url?.extractDeeplinkValue()
            return true
        }
        return false
    }
}
