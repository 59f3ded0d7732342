/*
 * Adds one glance entity to the store under a time limit in milliseconds, and leaves the write
 * itself to safeAddGlanceBlock.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

internal suspend fun safeAddGlance(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    glanceEntity: GlanceEntity
) {
    // A limit of zero or less fails at once, and a limit that runs out throws
    // TimeoutCancellationException to the caller.
    withTimeout(effectiveTimeout) {
        safeAddGlanceBlock(store, glanceEntity)
    }
}
