package glance.internal.sdk.commons.analytics

/** An analytics event of the home screen, for the tab [tab] when it concerns one. */
open class AnalyticsEvent(val name: String, val tab: BottomTab? = null)
