package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel

/**
 * A replay's player state for its page: the page's player, the qualities read from the stream's manifest (by key:
 * auto, hd, sd; [isQualityParsed] once read) and whether its comments are replayed.
 */
class RecordedLiveContentDataBinding(private val view: RecordedLiveContentView) {
    private val liveReg by lazy { FeatureRegistriesComponentHolder.getComponent().liveFeatureRegistry() }

    var hlsPlayer: HlsPlayer? = null
    var isQualityParsed = false
    val qualityMap = LinkedHashMap<String, ReplayVideoQualityModel>()

    /** The heights of the variants offered as HD and SD. */
    val hdHeight = lazy { liveReg.replayHdHeight.get() }
    val sdHeight = lazy { liveReg.replaySdHeight.get() }

    /** The qualities to pick from, in the picker's order (auto, hd, sd). */
    fun getQualities(): List<ReplayVideoQualityModel> = qualityMap.values.sortedBy { it.trackIndex }

    fun isCommentsReplayEnabled(): Boolean = liveReg.commentsReplayFeature.isEnabled()
}
