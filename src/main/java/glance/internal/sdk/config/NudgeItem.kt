package glance.internal.sdk.config

/** A global nudge of the content config, as the nudge store serves it to the highlights feed. */
data class NudgeItem(
    val id: Int,
    val nudgeType: Int? = null,
    val priority: Int? = null,
    val position: Int? = null,
    val frequency: Int? = null,
    val maxCapping: Int? = null,
    val expireAt: Long? = null,
    val nudgePageShow: Int? = null,
)
