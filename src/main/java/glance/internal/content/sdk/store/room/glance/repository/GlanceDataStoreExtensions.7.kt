package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceInteractionData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Blocks the calling thread until the update returns; after timeoutMillis the update is cancelled
 * and TimeoutCancellationException reaches the caller.
 */
internal fun GlanceDataStore.safeUpdateIncrementalDownloadState(
    glanceId: String,
    downloadState: Int,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateIncrementalDownloadState(downloadState = downloadState, glanceId = glanceId)
        }
    }
}

/**
 * Same blocking and timeout behaviour as the function above.
 */
internal fun GlanceDataStore.safeUpdateInteractionData(
    glanceInteractionData: GlanceInteractionData,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateInteractionData(glanceInteractioData = glanceInteractionData)
        }
    }
}

/**
 * Same blocking and timeout behaviour as the functions above.
 */
internal fun GlanceDataStore.safeUpdateLastRenderedAtBinge(
    glanceId: String,
    renderedAt: Long,
    timeoutMillis: Long
) {
    runBlocking {
        withTimeout(timeoutMillis) {
            updateLastRenderedAtBinge(glanceId = glanceId, renderedAt = renderedAt)
        }
    }
}
