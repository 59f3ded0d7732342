package com.selrofen.feed.domain.models.widgets.fullscreen

import com.selrofen.home.domain.resolver.FeedType
import glance.internal.sdk.commons.DeviceNetworkType

/** A full-screen item of the feed that stands for no glance (the loader while a page of [feedType] loads), with the event it reports. */
class FsWidgetData(val feedType: FeedType, val loaderEvent: LoaderEvent = LoaderEvent())

/** How long the loader showed and on which feed (FsLoaderWidget's reportLoaderShown fills it in as it reports). */
data class LoaderEvent(
    var state: String? = null,
    var durationMs: Long = -1L,
    var pagingInfo: String? = null,
    var bundleId: String? = null,
    var feedSource: String? = null,
    var bundleName: String? = null,
    var index: Int = -1,
    var exitSource: String? = null,
    var sessionId: String? = null,
    var networkType: DeviceNetworkType? = null,
)
