package glance.content.sdk.model.bubbles

/**
 * The highlights feed: its pages (a bubble's data, the exit screen, the end of the feed) and the
 * bubbles it lists.
 */
class BubbleFeed {

    sealed class Page(val properties: BubbleProperties) {
        class BubbleData(properties: BubbleProperties) : Page(properties)
        object ExitScreen : Page(BubbleProperties("exit_screen"))
        object EndOfFeed : Page(BubbleProperties("end_of_feed"))
    }

    class BubbleItem(val bubble: BubbleProperties)
}

typealias BubbleItem = BubbleFeed.BubbleItem
