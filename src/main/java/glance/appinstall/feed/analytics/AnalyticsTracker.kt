package glance.appinstall.feed.analytics

/** An app-install analytics event of the feed: the package it is about and the state it reports. */
sealed class AppInstallTrackEvent(val packageId: String, val state: String)

sealed class ImpressionEvent(packageId: String, state: String) : AppInstallTrackEvent(packageId, state) {
    class Shown(packageId: String) : ImpressionEvent(packageId, "shown")
}

sealed class InteractionEvent(packageId: String, state: String) : AppInstallTrackEvent(packageId, state) {
    class Launch(packageId: String) : InteractionEvent(packageId, "launch")
    class Tap(packageId: String) : InteractionEvent(packageId, "tap")
    class Complete(packageId: String) : InteractionEvent(packageId, "complete")
}

/** Tracks the feed's app-install events on the feed's [AppInstallTracker], each as its package's state. */
class AnalyticsTracker(private val tracker: AppInstallTracker) {
    fun track(event: AppInstallTrackEvent) = tracker.track(event.packageId, event.state)
}
