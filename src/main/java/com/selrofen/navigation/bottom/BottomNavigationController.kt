package com.selrofen.navigation.bottom

import glance.internal.sdk.commons.Logger

/** The home's bottom navigation, told when a screen leaves the home for another screen (a nudge's call to action). */
class BottomNavigationController {
    var externalNavigations = 0
        private set

    fun onExternalNavigation() {
        externalNavigations++
        Logger.info("bottom navigation: leaving the home (%d)", externalNavigations)
    }
}
