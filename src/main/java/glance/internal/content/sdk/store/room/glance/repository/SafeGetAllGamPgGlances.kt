package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking

/**
 * The list produced inside runBlocking is returned directly; nothing here filters or sorts it.
 */
internal fun GlanceDataStore.safeGetAllGamPgGlances(
    timeoutMs: Long
): List<GlanceContent> {
    val effectiveTimeout = timeoutMs
    // Blocks the caller until the store call finishes or the timeout runs out
    return runBlocking {
        withTimeout(effectiveTimeout) { getAllGamPgGlances() }
    }
}
