package com.dorririx.platform.live.page.data.widgetconfig

import com.dorririx.dorririx_core_live.datalayer.LiveStreamInfo
import com.dorririx.platform.live.page.data.dataclass.CbUserDet
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.rsdk.data.TabType

/**
 * A recorded stream's page in the live feed: the stream it replays ([liveStoryDet]; its player's source [streamData]),
 * its host ([cbUserDet]), the page's tab and back button ([uiConfig]) and the feed's card ([cardId]).
 */
class RecordedLiveWidgetConfig(
    val liveStoryDet: RecordedLiveStoryDet?,
    val cbUserDet: CbUserDet? = null,
    val uiConfig: RecordedLiveUiConfig? = null,
    val cardId: String? = null,
) {
    val streamData: LiveStreamInfo?
        get() = liveStoryDet?.let { LiveStreamInfo(it.id, it.channelId, it.streamId, it.uid, it.streamUrl) }
}

/** A recorded stream's details: ids, player source, title, counts, when it was streamed, its call to action, its pitara, its ads. */
data class RecordedLiveStoryDet(
    val id: String?,
    val channelId: String?,
    val streamId: String?,
    val uid: Int? = null,
    val streamUrl: String? = null,
    val title: String? = null,
    var likeCount: Long? = null,
    val viewCount: Long? = null,
    val streamStartTime: Long? = null,
    val streamedTimeLabel: String? = null,
    val streamCta: StreamCta? = null,
    val pitaraInitialModel: PitaraInfoModel? = null,
    val midRollAdsEnabled: Boolean? = null,
    val bannerAdsEnabled: Boolean? = null,
)

/** A stream's call to action: the button's label. */
data class StreamCta(val label: String?)

/** How a replay page sits in its screen: its tab (which its ads are asked for), and whether it shows a back button. */
data class RecordedLiveUiConfig(val tabType: TabType? = null, val showBackButton: Boolean = false)
