package com.dorririx.platform.rsdk.abstraction

import android.os.Bundle
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.dorririx.platform.rsdk.util.FragmentRequest
import com.dorririx.platform.rsdk.util.LivePagerState
import com.dorririx.platform.rsdk.util.PagerRequest
import com.dorririx.platform.rsdk.util.UrlLiveFragSource
import com.dorririx.platform.rsdk.util.VibeLiveFragSource
import com.dorririx.lib_vibe_common_imp.VIBE_SCOPE
import com.dorririx.vibeUi.presentation.VibeFragment
import org.koin.core.context.GlobalContext

/**
 * Builds the live page a request asks for. A pager request opens its selected tab's page (the first
 * tab when none is selected): the web tab's live web page at its URL, or the explore page. A stream
 * or profile link opens the live page ([createPagerFragment]), as the pager's live tab does; a vibe link the vibes canvas.
 */
class LiveFragmentFactory : LiveFragmentProvider {
    /**
     * The live container's page for a request: a pager request opens the pager of its tabs (at the selected one), a
     * stream or profile link the live page at the link's feed, a vibe link of a stream the vibes canvas in that stream's
     * vibe scope (`VIBE_SCOPE`, its source the stream id; one a stream). A vibe link of a profile alone gives no page.
     */
    override fun createPagerFragment(request: FragmentRequest, playerController: HlsPlayer?, state: LivePagerState?): BaseFragment2? {
        // A stream or profile link opens the live page at the link's feed.
        if (request is UrlLiveFragSource) return LivePageFragment.newInstance(LivePageArgument(Request(request.feedUrl)))
        if (request is VibeLiveFragSource) return request.streamId?.let {
            VibeFragment.newInstance(GlobalContext.get().getOrCreateScope("vibe-$it", VIBE_SCOPE, it))
        }
        if (request !is PagerRequest) return null
        return LivePagerFragment().apply { tabs = request.tabs }
    }

    /** The page a link in the live web page opens: a stream, profile or vibe link as the container opens it, a pager request its selected tab. */
    fun provideFragment(request: FragmentRequest, playerController: HlsPlayer?, state: LivePagerState?): BaseFragment2? {
        if (request !is PagerRequest) return createPagerFragment(request, playerController, state)
        val tab = request.tabs.firstOrNull {
            (it is PagerRequest.WebTab && it.isSelected) || (it is PagerRequest.ExploreTab && it.isSelected)
        } ?: request.tabs.firstOrNull()
        return when (tab) {
            is PagerRequest.WebTab -> LiveWebFragment().apply {
                arguments = Bundle().apply { putString("webUrl", tab.url) }
            }
            is PagerRequest.ExploreTab -> ExploreLiveSectionFragment()
            else -> null
        }
    }
}
