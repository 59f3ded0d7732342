/*
 * Reads the LsGlanceTrackingEntity for one glance id, with the read bounded in time.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import kotlinx.coroutines.withTimeout

/**
 * If the read takes longer than effectiveTimeout milliseconds, it is cancelled with a
 * TimeoutCancellationException.
 */
internal suspend fun GlanceDataStore.getLsGlanceByIdWithTimeout(effectiveTimeout: Long, glanceId: String): LsGlanceTrackingEntity = withTimeout(effectiveTimeout) {
    getLsGlanceByIdBlock(glanceId)
}
