package com.selrofen.feed.domain.models.widgets.fullscreen

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.config.FeedDynamicText

/**
 * A full-screen item of the feed that stands for no glance (the caught-up screen after the feed's last glance): the
 * text it shows ([content]: title and subtitle) and the analytics its shown event carries.
 */
class FullscreenWidgetData(val content: FeedDynamicText, val analyticsData: FullscreenAnalyticsData = FullscreenAnalyticsData())

/** A full-screen item's analytics, filled in as it is shown (CaughtUpWidget's logCaughtUpShown). */
data class FullscreenAnalyticsData(
    var action: String? = null,
    var feedId: String? = null,
    var bundleFeedId: String? = null,
    var impressionId: String? = null,
    var index: Int = -1,
    var exitSource: String? = null,
    var networkType: DeviceNetworkType? = null,
)
