/*
 * Reads the remaining render count for one glanceId from the store, throwing
 * TimeoutCancellationException once effectiveTimeout milliseconds pass.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetRemainingRenderCountBlock(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    glanceId: String,
): Int = withTimeout(effectiveTimeout) {
    store.getRemainingRenderCount(glanceId)
}
