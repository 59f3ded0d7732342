package glance.internal.sdk.config

/**
 * Whether a stored global nudge can be shown (moved here from kotlinx/coroutines/SharedUtils.kt, where it was parked; its
 * one caller is the highlights' openGlobalNudgeView).
 */
fun NudgeItem?.isValidNudge(): Boolean {
    if (this == null) return false

    val nudgeType = this.nudgeType
    val priority = this.priority
    val position = this.position
    val frequency = this.frequency
    val maxCapping = this.maxCapping
    val expireAt = this.expireAt
    val nudgeMeta = this.nudgeMeta

    // Priority and position only have to be present, so zero is allowed for them. The other four
    // numeric fields must be positive.
    return priority != null && position != null && nudgeMeta != null &&
            nudgeType != null && nudgeType > 0 &&
            expireAt != null && expireAt > 0 &&
            frequency != null && frequency > 0 &&
            maxCapping != null && maxCapping > 0
}
