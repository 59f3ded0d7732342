package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.NavigationRoute
import glance.ui.sdk.navigation.isGlanceDeeplink

/**
 * Route rule of other glances: only the app's own glance:// deep links.
 */
internal class NonSponsoredNavigationRouteImpl : NavigationRoute() {
    override fun matches(route: String?): Boolean = route?.isGlanceDeeplink() == true
}
