package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.NavigationRoute

/**
 * Route rule of other glances: only the app's own glance:// deep links.
 */
internal class NonSponsoredNavigationRouteImpl : NavigationRoute() {
    override fun matches(route: String?): Boolean = route?.startsWith("glance://") == true
}
