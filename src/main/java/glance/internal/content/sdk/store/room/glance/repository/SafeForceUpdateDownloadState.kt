package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.J0
import kotlinx.coroutines.runBlocking

/**
 * Named arguments keep downloadState and glanceId matched to the right parameters whatever their
 * order.
 */
internal fun GlanceDataStore.safeForceUpdateDownloadState(
    timeoutMs: Long,
    glanceId: String,
    downloadState: Int
) {
    val effectiveTimeout = timeoutMs
    // Blocks the caller until the store call finishes or the timeout runs out
    runBlocking {
        J0.c(effectiveTimeout) { forceUpdateDownloadState(downloadState = downloadState, glanceId = glanceId) }
    }
}
