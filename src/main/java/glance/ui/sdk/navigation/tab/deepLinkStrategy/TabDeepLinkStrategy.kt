/*
 * Base class for host-matching tab strategies. Each one holds the navigation state used to look up
 * its tab index and a state flow holding the last matched value.
 */
package glance.ui.sdk.navigation.tab.deepLinkStrategy

import glance.ui.sdk.navigation.TabNavigationState
import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class TabDeepLinkStrategy(
    internal val navigationHost: TabNavigationState,
) {
    /**
     * Created on first access, starting at null; each subclass's matches overwrites it.
     */
    internal val deeplinkFlow by lazy { MutableStateFlow<String?>(null) }
    /**
     * Serves both as the host to compare and as the key passed to indexOfTab.
     */
    abstract val strategyName: String
    abstract fun matches(host: String, url: String?): Boolean
}
