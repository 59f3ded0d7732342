/*
 * Jackson models for the interactions response. Either top-level part may be null, while the
 * counters below default to zero.
 */
package glance.internal.sdk.transport.rest.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Body of GET /api/v0/glance/interactions/{userId}: counters per glance and the live-stream meta. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceInteractionsResponse(
    val glanceInteractionMeta: List<InteractionResponse>? = null,
    val liveInteractionMeta: LiveInteractionMeta? = null,
)

/**
 * A missing glanceId stays null, but each count reads 0 when omitted, so 0 and absent look the
 * same.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InteractionResponse(
    val glanceId: String? = null,
    val likeCount: Long = 0,
    val shareCount: Long = 0,
    val liveViewCount: Long = 0,
    val viewCount: Long = 0,
)

/**
 * Stream counts are Ints that default to 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveInteractionMeta(val activeStreamCount: Int = 0, val upcomingStreamCount: Int = 0)
