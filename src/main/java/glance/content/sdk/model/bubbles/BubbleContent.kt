package glance.content.sdk.model.bubbles

/**
 * The stored glances of one bubble.
 */
data class BubbleContent(val bubble: BubbleProperties, val glances: List<BubbleGlanceContent>)
