/*
 * Immutable settings for ads shown during video playback, pairing timing values with a nested
 * animation config; here every field must be supplied, unlike the animation config's defaulted
 * durations.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class InVideoAdConfig internal constructor(
    val enabled: Boolean,
    val adDurationMillis: Long,
    val adBreakPercentage: Int,
    val animationConfig: InVideoAdAnimationConfig,
    val adCloseTimerDelayMillis: Long,
    val adRequestOnVideoPlay: Boolean,
    val adRequestOnVideoPlayDelayInSec : Long
)
{
    companion object
    {
        internal const val DEF_ENABLED : Boolean = false
        internal const val DEF_AD_BREAK_PERCENTAGE : Int = 95
        // Durations here are in milliseconds, so 5000 means five seconds, while the request delay
        // below is in seconds.
        internal const val DEF_AD_DURATION : Long = 5000L
        internal const val DEF_AD_CLOSE_TIMER_DELAY : Long = 2000L
        internal const val DEF_AD_REQUEST_ON_VIDEO_PLAY : Boolean = false
        internal const val DEF_AD_REQUEST_ON_VIDEO_PLAY_DELAY : Long = 0
    }
}
