/*
 * Entry and exit animation timings for in-video ads, in milliseconds.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class InVideoAdAnimationConfig internal constructor(
    val entryAnimDurationMillis: Long = DEF_ANIMATION_DURATION,
    val exitAnimDurationMillis: Long = DEF_ANIMATION_DURATION
)
{
    override fun toString(): String =
        "InVideoAdAnimationConfig(entryAnimDurationMillis=" + entryAnimDurationMillis +
            ", exitAnimDurationMillis=" + exitAnimDurationMillis + ""

    companion object
    {
        // Both durations fall back to this value when omitted, so InVideoAdAnimationConfig() gives
        // 800 ms for entry and 800 ms for exit.
        internal const val DEF_ANIMATION_DURATION : Long = 800L
    }
}
