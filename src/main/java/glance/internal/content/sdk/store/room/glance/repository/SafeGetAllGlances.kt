package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking

/**
 * The list from getAllGlances is returned as-is; timeoutMs is passed on unchanged.
 */
internal fun GlanceDataStore.safeGetAllGlances(timeoutMs: Long): List<GlanceContent> {
    val effectiveTimeout = timeoutMs
    // Blocks the caller until the store call finishes or the timeout runs out
    return runBlocking {
        withTimeout(effectiveTimeout){ getAllGlances() }
    }
}
