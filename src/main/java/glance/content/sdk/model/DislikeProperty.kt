package glance.content.sdk.model

import java.io.Serializable

/**
 * Whether a glance can be disliked, the reasons offered and whether a dislike can be undone.
 */
data class DislikeProperty(
    val isDislikeEnabled: Boolean?,
    val options: List<String>?,
    val isUndoEnabled: Boolean?,
) : Serializable
