package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking

/**
 * timeoutMs is passed on unchanged, with no default or lower bound applied here.
 */
internal fun GlanceDataStore.safeDeleteExpireNudge(
    timeoutMs: Long
) {
    val effectiveTimeout = timeoutMs
    // Blocks the caller until the store call finishes or the timeout runs out
    runBlocking {
        withTimeout(effectiveTimeout) { deleteExpireNudge() }
    }
}
