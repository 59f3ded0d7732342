package com.dorririx.platform.rsdk.abstraction

import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.rsdk.util.FragmentRequest
import com.dorririx.platform.rsdk.util.LivePagerState

/** Makes the page the live container shows for a request. */
interface LiveFragmentProvider {
    fun createPagerFragment(request: FragmentRequest, playerController: HlsPlayer?, state: LivePagerState?): BaseFragment2?
}
