/*
 * Adds one LsGlanceTrackingEntity through the store within a time limit in milliseconds, with the
 * write done by safeAddLsGlanceBlock.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import kotlinx.coroutines.withTimeout

internal suspend fun safeAddLsGlance(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    lsGlanceEntity: LsGlanceTrackingEntity
) {
    // If the limit runs out, the block is cancelled and TimeoutCancellationException is thrown.
    withTimeout(effectiveTimeout) {
        safeAddLsGlanceBlock(store, lsGlanceEntity)
    }
}
