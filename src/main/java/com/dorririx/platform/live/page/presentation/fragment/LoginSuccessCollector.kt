/*
 * Reacts to each login broadcast by moving the live feed back to its first item and reloading it.
 * The reload uses the current stream's feed URL when there is a stream id, and refreshes the
 * adapter when there is not. The emitted value itself is never read.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.user.LoginUserConfig
import com.dorririx.common.user.UserProfile
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.platform.base.data.models.BroadCastData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<BroadCastData?> {

    override suspend fun emit(value: BroadCastData?) {
        val ds = fragment.livePageViewModelOrThrow.liveDataListener
         // Nothing to reload when the signed-in user is the host of the stream in sight.
         if ((LoginUserConfig(AppContextHolder.context).currentUser() as? UserProfile)?.userId == ds.currentHostId()) {
            return
        }
        delay(200)
        // The listener is read again after the 200 ms pause, so the stream id reflects the state
        // once the pause ends.
        val currDs = fragment.livePageViewModelOrThrow.liveDataListener
        val url = currDs.currentStreamId()?.let { LiveDeeplinkUtil.getStreamFeedUrl(it) }
        fragment.getSnapHelper().currentPosition = 0
        fragment.recycleView.scrollToPosition(0)
        if (url == null) {
            fragment.refreshAdapter()
        } else {
            fragment.setStreamUrl(url)
        }
    }
}
