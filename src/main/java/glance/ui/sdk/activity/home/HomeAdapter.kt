/*
 * Maps each Page in pages to a fragment for ViewPager2, with the item count equal to the size of
 * pages. Home and Binge share one lazily built BingeFragment2, and Game always returns one cached
 * GameContainerFragment. Video and Menu get a new fragment on every call. The game fragment is
 * seeded with the binge pager's current glance ID only when the binge fragment was built first.
 */
package glance.ui.sdk.activity.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import core.app.ui.page.Page
import core.app.ui.screen.home.BottomBarBackgroundClient
import core.app.ui.screen.home.PageChangeListener
import core.app.ui.screen.home.SourceInfo
import glance.ui.sdk.activity.GameContainerFragment
import glance.ui.sdk.fragment.GlanceMenuFragment

internal class HomeAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<Page>,
    private val bottomBarVisibilityClient: PageChangeListener,
    private val bottomBarBackgroundClient: BottomBarBackgroundClient,
    private val bottomTabTracker: SourceInfo
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Kept as a Lazy object rather than a delegate so gameFragment can check isInitialized without
     * forcing creation.
     */
    private val bingeFragment = lazy {
        BingeFragment2().apply {
            pageChangeListener = bottomBarVisibilityClient
            sourceInfo = bottomTabTracker
        }
    }

    private val gameFragment by lazy {
        GameContainerFragment().apply {
            // Read once, on first access; if the game page is created before any Home or Binge
            // page, glanceId is null and a null extra is stored.
            val glanceId: String? = if (bingeFragment.isInitialized()) {
                bingeFragment.value.pagerAdapter?.verticalPagerFragment?.currentGlanceId()
            } else null
            arguments = Bundle().apply {
                putString("extras.glanceID", glanceId)
            }
            bottomBarBackgroundClient = this@HomeAdapter.bottomBarBackgroundClient
            bottomBarVisibilityClient = this@HomeAdapter.bottomBarVisibilityClient
        }
    }

    override fun createFragment(position: Int): Fragment {
        return pages[position].let {
            when (it) {
                is Page.Video -> {
                    VideoFeedFragment.newInstance(it.feedSource)
                }
                is Page.Game -> {
                    gameFragment
                }
                is Page.Home,
                is Page.Binge -> {
                    bingeFragment.value
                }
                is Page.Menu -> {
                    GlanceMenuFragment()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
