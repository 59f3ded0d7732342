/*
 * Restyles the bottom bar or refreshes the tabs according to the tab type of each selected
 * ViewPager2 page. It then tells PlayStoreRatingHelper whether the first page or another page is
 * now showing.
 */
package glance.ui.sdk.bubbles.views

import androidx.viewpager2.widget.ViewPager2
import glance.ui.sdk.ColorIds
import glance.ui.sdk.DrawableRes
import glance.ui.sdk.bubbles.playstorerating.util.PlayStoreRatingHelper
import glance.ui.sdk.model.NavigationTab

class BubblesPageChangeListener(private val activity: BubblesActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(page: Int) {
        // The page position indexes activity.pages, so that list must line up with the pager's
        // pages. Tab types not listed here change nothing.
        when (activity.pages[page]) {
            is NavigationTab.HighlightsTab,
            is NavigationTab.BingeTab -> activity.bottomBarBackgroundClient.setBottomBarBackground(DrawableRes.top_gray_border)

            is NavigationTab.GameCenterTab -> activity.tabInfoProvider.refreshTabs()

            is NavigationTab.LiveTab,
            is NavigationTab.ProfileTab,
            is NavigationTab.SportsTab,
            is NavigationTab.DynamicWebTab -> activity.bottomBarBackgroundClient.setBottomBarBackground(ColorIds.navigation_bg)

            else -> {}
        }

        if (page != 0) {
            PlayStoreRatingHelper.onOtherTabSelected()
        } else {
            PlayStoreRatingHelper.onFirstTabSelected()
        }
    }
}
