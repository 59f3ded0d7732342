package glance.content.sdk.model.bubbles

/** The bubbles served for the highlights feed and the feed's pages built from them. */
class BubbleResponse(val bubbles: List<BubbleProperties>, val highLightsBubble: ArrayList<BubbleFeed.Page>)
