package glance.ui.sdk.fragment

/** Where the user opened the feed from (the home screen's session source). */
fun interface FeedSourceProvider {
    fun get(): String
}
