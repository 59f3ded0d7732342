/*
 * Carries a live session's identifiers and version, kept intact under code shrinking.
 */
package glance.ui.sdk.utils

import androidx.annotation.Keep

@Keep
data class LiveSessionDetail(val slugId: String, val liveSessionId: Long, val liveId: String, val version: String)
