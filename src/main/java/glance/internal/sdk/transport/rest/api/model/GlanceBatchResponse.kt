package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of GET api/v1/glance/data/{userId}: glances to add or update, ids to remove, and the bubbles
 * the glances belong to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceBatchResponse(
    val removeGlances: List<String>? = null,
    val glances: List<Glance> = emptyList(),
    val bubbles: List<BubbleDetails>? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class Glance(
    val id: String = "",
    val bubbleId: String? = null,
    val title: String? = null,
    val updatedAtInSecs: Long = 0,
    val categories: List<String>? = null,
    val languageId: String? = null,
    val glanceType: Int = 0,
    val imageUrl: String? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class BubbleDetails(
    val id: String = "",
    val title: String? = null,
)
