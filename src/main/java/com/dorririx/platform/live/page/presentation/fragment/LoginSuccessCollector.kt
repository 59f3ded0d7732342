package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.utils.LiveDeeplinkUtil
import com.dorririx.platform.base.data.models.BroadCastData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<BroadCastData?> {

    override suspend fun emit(value: BroadCastData?) {
        val ds = fragment.getLivePageViewModelOrThrow().liveClientDataSource.value
         // Nothing to reload when the user id already matches the widget config's cbUser id.
         if (ds.user.value.id == ds.widgetConfig?.cbUser?.id) {
            return
        }
        delay(200)
        // Read again after the delay, since the earlier snapshot may be stale.
        val currDs = fragment.getLivePageViewModelOrThrow().liveClientDataSource.value
        val url = LiveDeeplinkUtil.buildUrl(currDs.widgetConfig?.liveStory?.channelId)
        fragment.getSnapHelper().pendingPosition = 0
        fragment.getRecycleView().f0(0)
        // A null URL falls back to refreshing the adapter.
        if (url == null) {
            fragment.refreshAdapter()
        } else {
            fragment.updateStream(url)
        }
    }
}
