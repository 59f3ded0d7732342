/*
 * Builds the fragment for each ViewPager2 page, choosing the fragment type from the NavigationTab
 * subtype at that position. The page count is the size of pages. Highlights and Binge pages get
 * the provider's feed fragment when the continuous-feed flag is on. Otherwise they get a
 * GlanceContainerFragment, which is also remembered weakly in glanceContainerRef. The id and
 * source lambdas are called only when a fragment is created, so each page reads the values current
 * at that moment.
 */
package glance.ui.sdk.bubbles.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.ui.sdk.bubbles.views.BottomBarBackgroundListener
import glance.sdk.commons.BottomBarVisibilityListener
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.activity.GameContainerFragment
import glance.ui.sdk.activity.home.ShopFragment
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.GlanceContainerFragment
import glance.ui.sdk.fragment.DynamicWebFragment
import glance.ui.sdk.fragment.FeedFragmentProvider
import glance.ui.sdk.bubbles.views.glance.fragments.LiveFragment
import glance.ui.sdk.model.NavigationTab
import glance.ui.sdk.model.NavigationTab.BingeTab
import glance.ui.sdk.model.NavigationTab.DynamicWebTab
import glance.ui.sdk.model.NavigationTab.GameCenterTab
import glance.ui.sdk.model.NavigationTab.HighlightsTab
import glance.ui.sdk.model.NavigationTab.LiveTab
import glance.ui.sdk.model.NavigationTab.ProfileTab
import glance.ui.sdk.model.NavigationTab.ShopTab
import glance.ui.sdk.model.NavigationTab.SportsTab
import glance.ui.sdk.profile.presentation.GlanceMenuFragment
import java.lang.ref.WeakReference

class BubblesPagerAdapter(manager: FragmentManager,
                          lifecycle: Lifecycle,
                          val pages: List<NavigationTab>,
                          val bottomBarVisibilityClient:
                          BottomBarVisibilityListener,
                          val bottomBarBackgroundClient: BottomBarBackgroundListener,
                          val glanceIdProvider: () -> String,
                          val initialSourceProvider: () -> String,
                          val featureRegistry: FeatureRegistry,
                          val glanceFeedFragmentProvider: FeedFragmentProvider):
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * Points at the GlanceContainerFragment created most recently without keeping it alive. get()
     * returns null until such a page has been created, or while the continuous feed is enabled.
     * Each new container replaces the previous reference.
     */
    var glanceContainerRef: WeakReference<GlanceContainerFragment?> = WeakReference(null)

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        return when(page) {
            is HighlightsTab,
            is BingeTab -> {
                if(featureRegistry.continuousFeedEnabled.isEnabled()){
                    glanceFeedFragmentProvider.getFeedFragment()
                } else {
                    // Combines the home feed id with the provider's current source to pick the
                    // starting feed. Its value reaches the container under extra.source.
                    val initialSource = FeedSource.fromValue(FeedSource.HOME_FEED_ID, initialSourceProvider())
                    GlanceContainerFragment().apply {
                        arguments = Bundle().apply { putString("extra.source",
                            initialSource.value) }
                        glanceContainerRef = WeakReference(this)
                    }
                }
            }
            is GameCenterTab -> {
                val glanceId = glanceIdProvider()
                GameContainerFragment().apply {
                    arguments = Bundle().apply {
                        putString("extras.glanceID", glanceId)
                        // The badge count doubles as the native loader threshold. When it is null,
                        // the key is left out, so the fragment gets no value for it.
                        page.badgeCount?.let { putInt("native_loader_vis_threshold", it) }
                    }
                    // The qualified this is needed because GameContainerFragment has properties
                    // with the same names. These listeners are assigned directly on the instance
                    // and are not part of its arguments bundle.
                    bottomBarVisibilityClient = this@BubblesPagerAdapter.bottomBarVisibilityClient
                    bottomBarBackgroundClient = this@BubblesPagerAdapter.bottomBarBackgroundClient
                }
            }
            is ShopTab -> ShopFragment().apply {
                arguments = Bundle().apply {
                    // The shop config always comes from ShopTab's shared meta, not from the page
                    // object.
                    putParcelable("glance.shop.config",
                        ShopTab.meta)
                }
            }
            is DynamicWebTab -> DynamicWebFragment.newInstance(
                tabUrl = page.route,
                tabName = page.label,
                useNativeKeyboard = page.visible,
                loaderVisibilityThreshold = page.badgeCount,
                eventName = "dynamic_web_tab_visited"
            )
            is LiveTab -> LiveFragment().apply {
                // Passes the tab's visible flag to the live fragment under visibleKey.
                arguments = Bundle().apply { putBoolean(visibleKey, page.visible) }
            }
            is ProfileTab -> GlanceMenuFragment()
            is SportsTab -> DynamicWebFragment.newInstance(
                tabUrl = page.route,
                tabName = page.label,
                useNativeKeyboard = page.visible,
                loaderVisibilityThreshold = page.badgeCount,
                eventName = "sports_web_tab_visited"
            )
        }
    }
}
