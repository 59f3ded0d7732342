package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.extensions.extractDeeplinkValue
import glance.ui.sdk.navigation.TabNavigationState

internal class LiveStrategy(navigationHost: TabNavigationState) : TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "live"

    override fun matches(host: String, url: String?): Boolean {
        // Two hosts match: "live" stores the extracted value, while "live.selrofen.com" stores the
        // whole url unchanged.
        when {
            host == strategyName -> {
                deeplinkFlow.value = url?.extractDeeplinkValue()
                return true
            }

            host == "live.selrofen.com" -> {
                deeplinkFlow.value = url
                return true
            }
        }
        return false
    }
}
