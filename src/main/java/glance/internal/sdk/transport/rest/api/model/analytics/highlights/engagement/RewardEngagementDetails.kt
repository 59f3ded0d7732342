package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import androidx.annotation.Keep

/**
 * Reward Engagement Details
 * @param full whether the reward is full
 */
@Keep
data class RewardEngagementDetails(
    val full: Boolean
)
