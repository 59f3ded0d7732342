package glance.ui.sdk.bubbles.views

import kotlinx.coroutines.CoroutineScope

private class BubblesActivityToggleTabFragmentVisibilityNotOnHomeTab(
    private val activity: BubblesActivity,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // True when the pager is not on the index of the "home" tab.
        return activity.binding.viewPager.currentItem != activity.tabInfoProvider.indexOfTab("home")
    }
}
