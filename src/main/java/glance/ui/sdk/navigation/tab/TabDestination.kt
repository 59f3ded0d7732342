package glance.ui.sdk.navigation.tab

import glance.ui.sdk.navigation.Destination

/**
 * Opens a tab deep link; false when no tab takes it.
 */
interface TabDestination {
    fun navigate(tabDestination: Destination.Tab): Boolean
}
