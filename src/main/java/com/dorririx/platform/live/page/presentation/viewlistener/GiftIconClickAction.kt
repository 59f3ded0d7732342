/*
 * A no-argument action that opens the live gifts fragment for one gift config and then logs a
 * gift-icon click. The fragment is shown first, so it still opens when no logger is available. The
 * click event is only built when NavigationDataListener has a liveLogger.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.os.Bundle
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.gifting.presentation.LiveGiftsFragment
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

internal class GiftIconClickAction(
    private val livePageViewListener: LiveNavigationViewListener,
    private val liveGiftConfigModel: LiveGiftConfigModel,
    private val navigationDataListener: NavigationDataListener
) : () -> Unit {

    override fun invoke() {
        livePageViewListener.livePageNavigator.showFragment(LiveGiftsFragment().also {
            val bundle = Bundle()
            // The config travels as a Parcelable under the key live_gift_config, so whatever reads
            // it back must use that same key.
            bundle.putParcelable("live_gift_config", liveGiftConfigModel)
            it.arguments = bundle
        }, null)
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            // Starts empty and is filled by addCommonParams. Stream and channel ids go in their
            // own event fields, not in this map.
            val params = linkedMapOf<String, String>()
            val event = ClickEvent(
                eventType = "click",
                eventAction = "live",
                params = it.addCommonParams(params),
                eventCategory = "gift_icon",
                eventSubCategory = "live_feed",
                streamId = liveGiftConfigModel.streamId,
                channelId = liveGiftConfigModel.channelId,
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

}
