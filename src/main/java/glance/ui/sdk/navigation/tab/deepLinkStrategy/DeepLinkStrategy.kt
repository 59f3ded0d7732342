package glance.ui.sdk.navigation.tab.deepLinkStrategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/** How a deep link into the home screen treats the navigation already there; a tab's strategy hands on its links. */
interface DeepLinkStrategy {
    /** The deep links for the tab, the latest one (null: none pending). */
    fun observeDeepLinks(): Flow<String?> = flowOf(null)

    fun clearDeepLink() {}
}

/** The bundle tab's deep links (GlanceFeedContainerFragment collects them): the latest link until it is cleared. */
class BundleTabDeepLinkStrategy : DeepLinkStrategy {
    private val links = MutableStateFlow<String?>(null)

    fun onDeepLink(link: String) { links.value = link }

    override fun observeDeepLinks(): Flow<String?> = links

    override fun clearDeepLink() { links.value = null }
}
