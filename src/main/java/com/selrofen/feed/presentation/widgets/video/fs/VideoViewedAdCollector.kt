/*
 * Watches playback progress and sets the inVideoAdOpportunity flag on the widget's analytics data.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.view.progressPercent
import com.melravo.playercore.model.PlaybackProgress
import glance.internal.sdk.config.DynamicAdSlotType
import kotlinx.coroutines.flow.FlowCollector

class VideoViewedAdCollector(
    private val widgetData: FullscreenCarouselWidget
) : FlowCollector<PlaybackProgress> {

    override suspend fun emit(value: PlaybackProgress) {
        val percent = value.progressPercent()
        // Below minViewedPercent, the progress value is ignored.
        if (percent >= widgetData.inVideoAdConfig.minViewedPercent) {
            val nativeAdFeedPost = widgetData.analyticsData
            // The flag is set only for MERGE slots when in-video ads are enabled.
            if (nativeAdFeedPost.dynamicAdSlotType === DynamicAdSlotType.MERGE
                && widgetData.inVideoAdConfig.isEnabled
            ) {
                // Later progress values set the flag to 1 again, which leaves it unchanged.
                nativeAdFeedPost.inVideoAdOpportunity = 1
            }
        }
    }
}
