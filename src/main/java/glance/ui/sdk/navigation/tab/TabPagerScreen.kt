/*
 * Selects tabs on a ViewPager2. The first selectTab call with suppressListener false sets the flag
 * and calls finishScreen. Every call then sets the orientation and posts a ScrollToTabRunnable to
 * the pager.
 */
package glance.ui.sdk.navigation.tab

import androidx.viewpager2.widget.ViewPager2
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.ScreenController

internal class TabPagerScreen(
    internal val pager: ViewPager2?,
    private val navigationListener: ScreenController,
    featureRegistry: FeatureRegistry
) : TabScreen {
    /**
     * Starts true when lazy loading of the home pager is disabled, so finishScreen is then not
     * called from selectTab.
     */
    internal var suppressListener: Boolean = !featureRegistry.lazyLoadHomePager.isEnabled()

    override fun selectTab(index: Int, smoothScroll: Boolean) {
        if (!suppressListener) {
            suppressListener = true
            navigationListener.finishScreen()
        }

        navigationListener.setOrientation(index)
        // With a null pager nothing is posted, which keeps the runnable's non-null assertion from
        // failing.
        pager?.post(ScrollToTabRunnable(this, index, smoothScroll))
    }
}
