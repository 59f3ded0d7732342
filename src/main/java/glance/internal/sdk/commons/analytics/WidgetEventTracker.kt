package glance.internal.sdk.commons.analytics

/** Records the events of the widgets a screen shows. */
interface WidgetEventTracker {
    fun track(event: AnalyticsEvent)
}
