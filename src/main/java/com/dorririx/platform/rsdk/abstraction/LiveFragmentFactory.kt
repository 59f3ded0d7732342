package com.dorririx.platform.rsdk.abstraction

import android.os.Bundle
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.dorririx.platform.rsdk.util.FragmentRequest
import com.dorririx.platform.rsdk.util.LivePagerState
import com.dorririx.platform.rsdk.util.PagerRequest

/**
 * Builds the live page a request asks for. A pager request opens its selected tab's page (the first
 * tab when none is selected): the web tab's live web page at its URL, or the explore page. The live
 * feed pages (a live tab, a stream or profile link, a vibe link) are not built yet: those requests
 * give no page.
 */
class LiveFragmentFactory : LiveFragmentProvider {
    /**
     * The live container's page for a request: a pager request opens the pager of its tabs (at the selected one).
     * The live feed pages (a stream or profile link, a vibe link) are not built yet: those requests give no page.
     */
    override fun createPagerFragment(request: FragmentRequest, playerController: HlsPlayer?, state: LivePagerState?): BaseFragment2? {
        if (request !is PagerRequest) return null
        return LivePagerFragment().apply { tabs = request.tabs }
    }

    fun provideFragment(request: FragmentRequest, playerController: HlsPlayer?, state: LivePagerState?): BaseFragment2? {
        if (request !is PagerRequest) return null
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
