package com.dorririx.platform.navigation.data.widgetconfig

import androidx.paging.LoadState

/** One widget of a paged feed, as the feed's adapter and widget views take it. */
interface WidgetConfigState

/** The loading widget's state: the feed's [loadState]. */
data class WidgetConfig(val loadState: LoadState) : WidgetConfigState

/**
 * A stream of the live feed: its [id], [title] and host ([hostId]), whom the viewer follows or not ([isFollowing]); a
 * recorded one has its [status] "done" and the [startTime] it was streamed at; one that takes AMA questions has [amaEnabled]
 * and their [amaCost] in coins; one with a banner ad has [bannerAdEnabled] and its ad page ([bannerAdUrl]).
 */
data class NavigationWidgetConfig(val id: String?, val title: String?, val hostId: String?, val isFollowing: Boolean?,
    val streamUrl: String? = null, val status: String? = null, val startTime: Long? = null,
    val amaEnabled: Boolean? = null, val amaCost: Long? = null, val bannerAdEnabled: Boolean? = null, val bannerAdUrl: String? = null) :
    WidgetConfigState
