package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.NavigationRoute

/**
 * Route rule of sponsored glances: their CTA opens whatever link it carries.
 */
internal class SponsoredNavigationRouteImpl : NavigationRoute() {
    override fun matches(route: String?): Boolean = !route.isNullOrBlank()
}
