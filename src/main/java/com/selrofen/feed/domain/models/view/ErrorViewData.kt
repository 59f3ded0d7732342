package com.selrofen.feed.domain.models.view

import com.selrofen.feed.domain.models.interaction.InteractionData
import glance.internal.sdk.commons.DeviceNetworkType

/** What the feed's error views show: a title, a subtitle and a button whose tap sends [interactionData] to the feed's listener;
 * the full-screen one (FsErrorView) also an icon, an animation, a tappable [description], what failed, and the analytics
 * it reports the error with. */
class ErrorViewData(
    val title: String?,
    val subtitle: String?,
    val button: String?,
    val interactionData: InteractionData?,
    val description: String? = null,
    val showIcon: Boolean? = null,
    val showAnimation: Boolean? = null,
    val autoRetry: Boolean? = null,
    val errorDetail: String? = null,
    val errorSource: String? = null,
    val screenName: String? = null,
    val analyticsData: ErrorAnalyticsData = ErrorAnalyticsData(),
)

/** An error view's analytics (FeedAnalyticsEvent.ErrorShown/ErrorRetry): filled in as the view reports. */
data class ErrorAnalyticsData(
    var eventName: String? = null,
    var typeName: String? = null,
    var feedId: String? = null,
    var parentImpressionId: String? = null,
    var errorDetail: String? = null,
    var errorCode: String? = null,
    var pages: Int? = null,
    var index: Int? = null,
    var screenName: String? = null,
    var networkType: DeviceNetworkType? = null,
    var exitSource: String? = null,
)
