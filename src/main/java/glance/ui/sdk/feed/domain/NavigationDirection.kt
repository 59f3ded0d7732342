package glance.ui.sdk.feed.domain

/** Where a feed page asks its host to move (BubbleViewHost.navigate). */
enum class NavigationDirection {
    Next
}
