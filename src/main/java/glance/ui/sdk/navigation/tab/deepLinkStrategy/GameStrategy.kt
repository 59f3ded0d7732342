package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.navigation.TabNavigationState

internal class GameStrategy(navigationHost: TabNavigationState) :
    TabDeepLinkStrategy(navigationHost) {
    override val strategyName = "game"

    override fun matches(host: String, url: String?): Boolean {
        if (host == strategyName) {
            deeplinkFlow.value =
                url?.replace("glance://" + strategyName, "")
            return true
        }

        return false
    }
}
