/*
 * Runs getLsTableSize under withTimeout and throws TimeoutCancellationException after
 * effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.getLsTableSizeWithTimeout(effectiveTimeout: Long): Int = withTimeout(effectiveTimeout) {
    getLsTableSize()
}
