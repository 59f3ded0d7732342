package com.selrofen.feed.domain.models.widgets.fullscreen

import com.melravo.playercore.model.VideoSpec
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.WidgetDisplay
import com.selrofen.feed.domain.models.widgets.WidgetMeta
import com.selrofen.feed.domain.models.widgets.WidgetModel
import glance.internal.sdk.config.DynamicAdSlotType

/** A carousel that fills the screen, with its like state ([meta]), its CTA's display and, a video glance's, its [video]
 * (FsVideoWidget plays it), the in-video ad's config, its analytics and the seconds of it whose view is reported. */
class FullscreenCarouselWidget(
    id: String, title: String? = null, val meta: WidgetMeta = WidgetMeta(), val display: WidgetDisplay? = null,
    val video: VideoSpec? = null, val inVideoAdConfig: InVideoAdConfig = InVideoAdConfig(),
    val analyticsData: FeedPostAnalyticsData = FeedPostAnalyticsData(), val videoConfig: VideoConfig = VideoConfig(),
) : FeedWidget(id, title), WidgetModel

/** Whether an ad may play inside the video, once [minViewedPercent] of it was watched. */
data class InVideoAdConfig(val isEnabled: Boolean = false, val minViewedPercent: Int = 100)

/** A feed post's analytics: its ad slot's type, and whether its video gave an in-video ad opportunity (1). */
class FeedPostAnalyticsData(val dynamicAdSlotType: DynamicAdSlotType? = null, var inVideoAdOpportunity: Int = 0)

/** The seconds of a video whose view is reported ([Durations.seconds]; none: not reported). */
data class VideoConfig(val durations: Durations? = null) {
    data class Durations(val seconds: Set<Int>)
}
