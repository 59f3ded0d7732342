package glance.ui.sdk.bubbles.models

import java.util.BitSet

/** The positions of a bubble's glances already viewed. */
data class BubbleStateInfo(val viewedPositions: BitSet)
