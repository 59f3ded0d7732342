/*
 * Reads the store's raw glance size, throwing TimeoutCancellationException if it takes longer than
 * effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetRawGlanceSizeBlock(
    effectiveTimeout: Long,
    store: GlanceDataStore,
): Int = withTimeout(effectiveTimeout) {
    store.getRawGlanceSize()
}
