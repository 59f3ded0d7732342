package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout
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
        withTimeout(effectiveTimeout) { forceUpdateDownloadState(downloadState = downloadState, glanceId = glanceId) }
    }
}
