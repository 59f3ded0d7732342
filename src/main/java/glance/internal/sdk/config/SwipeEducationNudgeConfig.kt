/*
 * Holds swipe-education nudge settings. Only enabled lacks a default; the others fall back to
 * companion constants when omitted, though an explicit null stays null.
 */
package glance.internal.sdk.config

import androidx.annotation.Keep

@Keep
data class SwipeEducationNudgeConfig(
  val enabled: Boolean?,
  val articleDurationMs: Long? = ARTICLE_DURATION_MS_DEFAULT,
  val showOnVideoProgress: Int? = VIDEO_PROGRESS_DEFAULT,
  val showOnVideoCompletion: Boolean? = VIDEO_COMPLETION_DEFAULT
) {
  companion object {
    const val VIDEO_COMPLETION_DEFAULT = false
    const val VIDEO_PROGRESS_DEFAULT = -1
    const val ARTICLE_DURATION_MS_DEFAULT = 3000L
  }
}
