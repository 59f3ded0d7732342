package glance.content.sdk.model.bubbles

import java.util.BitSet

/**
 * A bubble (a group of glances the backend serves together), identified by its id. A sponsored bubble
 * carries its ad scores (the highlights feed reorders them as they are seen) and the networks it may
 * be shown on (a bit mask); seenGlancesInfo marks the bubble's glances already seen.
 */
data class BubbleProperties(val id: String) {
    var adScore: Float = 0f
    var bubbleScore: Float = 0f
    var adCoefficient: Double = 1.0
    var bubbleNetworkType: Int = -1
    var isPeekBubble: Boolean = false
    var seenGlancesInfo: BitSet = BitSet(0)
    var hasUnseenGlances: Boolean = false
}
