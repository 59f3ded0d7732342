package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import androidx.annotation.Keep

/**
 * Reaction Tray Engagement Details
 * @param totalStickerCount total interacted sticker count
 * @param stickerInteractions sticker interaction details
 */
@Keep
data class ReactionTrayEngagementDetails(
    val totalStickerCount: Int,
    val stickerInteractions: Map<String, Int>
)
