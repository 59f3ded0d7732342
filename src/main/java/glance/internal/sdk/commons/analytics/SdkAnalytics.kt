package glance.internal.sdk.commons.analytics

/** The SDK's analytics of the current feed session: its session, title and feed source. */
interface SdkAnalytics {
    fun currentSession(): FeedSession
    fun sessionId(): String
    fun setFeedSource(source: String)

    data class FeedSession(val sessionId: String, val title: String)
}

/** The analytics a CTA opened from the feed reports under. */
data class CtaAnalytics(val glanceId: String?, val source: String)

/** The engagement events of the SDK's feed, by name. */
interface EngagementAnalytics {
    fun events(): List<String>
}

/** Who scrolled the feed last. */
enum class ScrollOwnerType { User, AutoNext }
