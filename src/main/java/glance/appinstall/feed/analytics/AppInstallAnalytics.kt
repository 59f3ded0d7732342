package glance.appinstall.feed.analytics

/** The app-install analytics of a feed page: the page it reports for. */
data class AppInstallAnalytics(val page: String)

/** Tracks the one-click installs started from the feed. */
interface AppInstallTracker {
    fun track(packageName: String, state: String)
}
