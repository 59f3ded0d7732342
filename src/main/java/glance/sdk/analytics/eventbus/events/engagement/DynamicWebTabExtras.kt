package glance.sdk.analytics.eventbus.events.engagement

import glance.sdk.analytics.eventbus.events.impression.TabLoadData

/** The extras of a dynamic web tab's visit event (sent as JSON): the tab, how it was opened, and its page's load times. */
data class DynamicWebTabExtras(
    val tabName: String?,
    val tabUrl: String?,
    val openedViaDeeplink: Boolean,
    val sessionId: String?,
    val impressionId: String?,
    val isWidgetSource: Boolean,
    val tabLoadData: TabLoadData?,
)
