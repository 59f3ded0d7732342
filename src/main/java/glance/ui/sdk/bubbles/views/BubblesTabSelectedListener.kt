/*
 * Reacts to bottom-tab changes in BubblesActivity. On selection it tracks the screen, stores the
 * index and may fetch a global nudge. Leaving position 0 clears bubble and pocket-mode state, and
 * the feed domain is synced. It then either handles the game center animation, recolors a
 * deep-link icon, or shows the feed fragment. On unselection a deep-link icon is reloaded gray.
 */
package glance.ui.sdk.bubbles.views

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.models.BubbleUiState
import glance.ui.sdk.extensions.getScreenNameByTab
import glance.ui.sdk.model.NavigationTab
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BubblesTabSelectedListener(private val activity: BubblesActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // If getScreenNameByTab returns "x", the tracked screen is "tab_x".
        val screenName = "tab_" + getScreenNameByTab(tab.position, activity.navigationTabs)
        activity.sessionTracker.trackScreen(screenName)
        activity.viewModel.selectedTabIndex = tab.position
        // A nudge is fetched only when a feed source value exists. The flow runs in
        // lifecycleScope, so it stops with the activity's lifecycle.
        if (activity.viewModel.currentFeedSource?.value != null) {
            activity.lifecycleScope.launch { activity.viewModel.getNextGlobalNudge().collect() }
        }
        // Away from position 0, a shown bubble is hidden and pocket mode is turned off. Each
        // LiveData is written only when its value would change.
        if (tab.position != 0) {
            activity.viewModel.bubbleUiStateLiveData.value?.let {
                if (it.isShown) {
                    activity.viewModel.bubbleUiStateLiveData.value = BubbleUiState(null, false)
                }
            }
            activity.viewModel.pocketModeLiveData.value?.let {
                if (it) {
                    activity.viewModel.pocketModeLiveData.value = false
                }
            }
        }
        // The feed domain is synced for every selection, before any branch below can return early.
        activity.syncFeedDomain(tab.position)

        val tabData = activity.navigationTabs[tab.position]
        // Any GameCenterTab instance enters this branch. The icon, label and animation reset also
        // need equality with GameCenterTab and a selected state from tabInfoProvider.
        if (tabData is NavigationTab.GameCenterTab) {
            activity.onNonFeedTabSelected()
            if (activity.navigationTabs[tab.position] == NavigationTab.GameCenterTab && activity.tabInfoProvider.isTabSelected()) {
                tab.icon = ContextCompat.getDrawable(activity, activity.navigationTabs[tab.position].iconRes)
                tab.text = activity.navigationTabs[tab.position].label
                val lottieAnimator: LottieAnimationView? =
                    if (activity.navigationTabs[tab.position] == NavigationTab.GameCenterTab) {
                        // Tabs are disabled before the game center animation is stopped.
                        activity.tabInfoProvider.setTabsEnabled(false)
                        tab.customView?.findViewById<LottieAnimationView>(R.id.gc_animation)
                    } else {
                        tab.customView?.findViewById<LottieAnimationView>(R.id.video_feed_animation)
                    }
                // Stop the tab animation at its last frame and drop the custom view
                lottieAnimator?.apply {
                    cancelAnimation()
                    progress = 1f
                    tab.customView = null
                }
            }
        } else if (tabData is NavigationTab.ProfileTab ||
            tabData == NavigationTab.GameCenterTab ||
            tabData == NavigationTab.LiveTab ||
            tabData == NavigationTab.ShopTab ||
            tabData == NavigationTab.DynamicWebTab ||
            tabData == NavigationTab.SportsTab
        ) {
            // If one of these tabs has no deepLink, the method returns here and the icon is
            // unchanged. Otherwise the deepLink is loaded through coil into a colored icon target.
            activity.onNonFeedTabSelected()
            val deeplinkConfig =
                activity.navigationTabs[tab.position].deepLink ?: return
            val request = ImageRequest.Builder(activity)
                .data(deeplinkConfig)
                .target(ColoredTabIconTarget(activity, tab, tab))
                .build()
            activity.coilImageLoader.enqueue(request)
        } else {
            // Any other tab counts as a feed tab, and its fragment visibility is switched inside
            // lifecycleScope.
            activity.lifecycleScope.launch {
                activity.toggleTabFragmentVisibility(true)
            }
        }

    }

    /**
     * Mirrors the colored load on selection by loading the same deepLink into a gray icon target.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (activity.navigationTabs[tab.position].deepLink != null) {
            val request = ImageRequest.Builder(activity)
                .data(activity.navigationTabs[tab.position].deepLink)
                .target(GrayTabIconTarget(tab, activity, tab))
                .build()
            activity.coilImageLoader.enqueue(request)
        }
    }

    /**
     * Reselection only tracks the screen again and leaves view model state and visibility
     * unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        val screenName = "tab_" + getScreenNameByTab(tab.position, activity.navigationTabs)
        activity.sessionTracker.trackScreen(screenName)
    }
}
