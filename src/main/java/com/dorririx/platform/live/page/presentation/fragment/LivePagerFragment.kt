package com.dorririx.platform.live.page.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.compose.LazyPagingItems
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.databinding.LivePagerFragmentBinding
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.explore.ui.fragment.ExploreTabListener
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.rsdk.abstraction.LiveFragmentFactory
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.dorririx.platform.rsdk.manager.DorririxFragArgsToRequest
import com.dorririx.platform.rsdk.util.PagerRequest
import com.dorririx.platform.rsdk.util.UrlLiveFragSource

/**
 * The live container's pager (what [com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl] shows for a
 * [PagerRequest]): one page per tab, opened at the selected tab. The web tab is the live web page at its URL
 * ([webTabHolder] keeps it for the container's JS calls), the explore tab the explore page, the live feed tab
 * ([PagerRequest.LiveTab]) the live page in tab mode at its feed; the live page in sight (resumed) has the focus.
 * A stream tapped on the explore page opens its live page over the pager, as the container opens a stream link.
 */
class LivePagerFragment : BaseFragment3(), PagerIndexProvider {
    lateinit var binding: LivePagerFragmentBinding

    /** The tabs shown, set by the container before the page is added. */
    var tabs: List<PagerRequest.PagerTab> = emptyList()

    /** The tab the pager opens at (and returns to from inside the pager); null when no tab is selected. */
    val selectedIndex: Int?
        get() = tabs.indexOfFirst {
            (it is PagerRequest.WebTab && it.isSelected) || (it is PagerRequest.ExploreTab && it.isSelected)
        }.takeIf { it >= 0 }

    /** The web tab's page, once the pager made it. */
    var webTabHolder: WebTabHolder? = null
        private set

    /** What the container's host handed on for the pages (the container sets it). */
    var extras: ArrayMap<String, Any>? = null

    class WebTabHolder(val webFragment: LiveWebFragment)

    /** The explore page's taps and retries; it reports no impressions and has no layout flow or banner slot here. */
    private val exploreTabListener = object : ExploreTabListener {
        override fun onSectionPaused() {}
        override fun onRetry(sections: LazyPagingItems<LiveStreamInfo>) = sections.retry()
        override fun onRetryClick(items: LazyPagingItems<LiveStreamInfo>) = items.retry()
        override fun onExploreLiveShown() {}
        override fun sendSectionImpression(
            sectionType: String?, sectionRank: String?, numberOfItems: String?,
            sectionTitle: String, sectionId: String?, connectionId: String?
        ) {}
        override fun onTileClicked(item: LiveStreamInfo?, sectionId: String?, sectionType: String, tileRank: String, sectionRank: String?, sectionIID: String?) =
            openStream(item)
        override fun onTileViewed(sectionType: String, sectionRank: String?, tileRank: String, sectionIID: String?, item: LiveStreamInfo?) {}
        override fun onLiveCardClick(item: LiveStreamInfo?, sectionId: String?, section: String?, tileRank: String, sectionRank: String, sectionIID: String?) =
            openStream(item)
        override fun onLiveCardImpression(section: String?, sectionRank: String, tileRank: String, sectionIID: String?, item: LiveStreamInfo) {}
        override fun applyLayoutFlow() = null
        override fun attachBannerAd(view: BannerAdsView) {}
        override fun removeBannerAd() {}
    }

    /** The stream's live page at its feed, added over the pager in the container's frame and back stack. */
    private fun openStream(item: LiveStreamInfo?) {
        if (item == null || !isAdded) return
        val feedUrl = DorririxFragArgsToRequest.resolveFeedUrl(item.id, null, false)
        val page = LiveFragmentFactory().createPagerFragment(UrlLiveFragSource(feedUrl, PagerRequest(tabs)), null, null) ?: return
        parentFragmentManager.beginTransaction().add(id, page, page.getFragmentTag()).addToBackStack(page.getFragmentTag()).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LivePagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** The web page is kept once its view (the web view the container's JS calls reach) exists, and dropped with it. */
    private val webTabCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is LiveWebFragment) webTabHolder = WebTabHolder(f)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (webTabHolder?.webFragment === f) webTabHolder = null
        }

        // The pager resumes only the page in sight: a live page gains the focus with it and loses it when left.
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            (f as? LivePageFragment)?.focusNavigation(true)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            (f as? LivePageFragment)?.focusNavigation(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(webTabCallbacks, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment = when (val tab = tabs[position]) {
                is PagerRequest.WebTab -> LiveWebFragment().apply {
                    arguments = Bundle().apply { putString("webUrl", tab.url) }
                }
                is PagerRequest.LiveTab -> LivePageFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("live_intent_arg", LivePageArgument(Request(feedUrl(tab.feedId))))
                        putBoolean("tabMode", true)
                        putInt("tabModeIndex", position)
                    }
                }
                else -> ExploreLiveSectionFragment().apply { sectionListener = exploreTabListener }
            }
        }
        if (savedInstanceState == null) {
            binding.pager.setCurrentItem(selectedIndex ?: 0, false)
        }
    }

    /** A live tab names its feed by URL (a link's feed) or by id (the configured feed, `feedId` on the live feed). */
    private fun feedUrl(feedId: String) =
        if (feedId.startsWith("/")) feedId else "/live/consumption/v1/feed?streamsShown=false&feedId=$feedId"

    override fun getPageIndex(): Int? = if (this::binding.isInitialized) binding.pager.currentItem else null

    /** A back press goes to the page shown first (the web page's history, its sheets). */
    override fun onBackPressed(): Boolean {
        val shown = childFragmentManager.findFragmentByTag("f${getPageIndex() ?: return true}")
        return (shown as? BaseFragment2)?.onBackPressed() ?: true
    }
}
