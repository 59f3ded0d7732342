package glance.internal.content.sdk.bubbles

import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.content.sdk.store.BubbleFrequencyInfo
import glance.ui.sdk.bubbles.models.BubbleGlance

/**
 * The bubble store as the highlights feed uses it (GlanceSdkModule.provideBubbleStore): the bubbles and
 * their glances of BubbleRepository, the sponsored bubbles with their frequency caps.
 */
interface BubbleStore : BubbleRepository {
    fun getHighlightsSponsoredContent(): SponsoredContent
    fun getAllSponsoredContent(): Map<String, BubbleProperties>
    fun incrementSponsoredBackgroundIndex(glanceId: String)
    fun maybeRemoveBubble(properties: BubbleProperties, glances: List<BubbleGlance>?)
    fun getGlancesForBubble(properties: BubbleProperties?): List<BubbleGlance>
    fun getHighlightsContent(bubbles: List<BubbleProperties>): List<BubbleProperties>

    /** The sponsored bubbles of the highlights and the frequency caps of the sponsored glances by bubble id. */
    class SponsoredContent(
        val highlightsBubbles: List<BubbleProperties>,
        val frequencyInfo: Map<String, BubbleFrequencyInfo>,
    )
}
