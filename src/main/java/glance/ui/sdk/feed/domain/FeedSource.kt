package glance.ui.sdk.feed.domain

/**
 * Where a feed page or feed item was opened from (AppNavigationActions.openFeedItem), and where a
 * highlights session came from or went to, by the name its start and end events report ([value]).
 */
sealed class FeedSource(val value: String) {
    /** The feed itself: a page shown as the user pages through it. */
    object Default : FeedSource("LS")

    /** The user left with back. */
    object Back : FeedSource("back")

    /** The user left through an ad. */
    object AdClick : FeedSource("ad_click")

    /** The feed was opened from the app's shortcut. */
    object Shortcut : FeedSource("shortcut")

    /** The app went to the background, for the given reason. */
    class AppBackground(reason: String?) : FeedSource(reason ?: "background")

    /** Any other source, by its name. */
    private class Named(value: String) : FeedSource(value)

    /** Which way the feed moves on from a page (a tap that pages on moves right). */
    enum class PageChangeMode { DIRECTION_RIGHT }

    override fun equals(other: Any?) = other is FeedSource && other.value == value
    override fun hashCode() = value.hashCode()

    companion object {
        /** The home feed's id (the highlights tab's feed). */
        const val HOME_FEED_ID = "home"

        fun fromValue(value: String): FeedSource =
            listOf(Default, Back, AdClick, Shortcut).firstOrNull { it.value == value } ?: Named(value)

        /** The source of the feed [feedId] opened from [value]; without one, the feed itself. */
        fun fromValue(feedId: String, value: String?): FeedSource = if (value.isNullOrEmpty()) fromValue(feedId) else fromValue(value)

        /** The source [value] names, else [default]. */
        fun resolve(value: String?, default: FeedSource): FeedSource = if (value.isNullOrEmpty()) default else fromValue(value)
    }
}
