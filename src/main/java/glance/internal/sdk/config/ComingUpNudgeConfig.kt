/*
 * Holds nullable settings for the coming-up nudge. Every field except enabled has a default, so
 * callers may leave them out, but passing null explicitly still stores null rather than the
 * default.
 */
package glance.internal.sdk.config

import androidx.annotation.Keep

@Keep
data class ComingUpNudgeConfig(
    val enabled: Boolean?,
    val delayMs: Long? = DELAY_MS_DEFAULT,
    val timerEnabled: Boolean? = TIMER_ENABLED_DEFAULT,
    val articleTimerMs: Long? = ARTICLE_TIMER_MS_DEFAULT,
    val showOnVideoPercentage: Int? = SHOW_ON_VIDEO_PERCENTAGE_DEFAULT
){
    companion object {
        const val DELAY_MS_DEFAULT = 5000L
        const val ARTICLE_TIMER_MS_DEFAULT = 5000L
        const val TIMER_ENABLED_DEFAULT = true
        const val SHOW_ON_VIDEO_PERCENTAGE_DEFAULT = -1
    }
}
