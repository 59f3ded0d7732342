package glance.ui.sdk.utils

import java.util.UUID

/** Ids the UI SDK makes for itself (an install flow's impression when it resumes none). */
object CoreUtils {
    fun generateSessionId(): String = UUID.randomUUID().toString()
}
