/*
 * Runs the no-glance-ended lookup under withTimeout and throws TimeoutCancellationException once
 * effectiveTimeout milliseconds pass.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import kotlinx.coroutines.withTimeout

/**
 * A timeout of zero or less fails at once, before any query runs.
 */
internal suspend fun GlanceDataStore.getLsGlanceWithNoGlanceEndedWithTimeout(effectiveTimeout: Long): List<LsGlanceTrackingEntity> = withTimeout(effectiveTimeout) {
    getLsGlanceWithNoGlanceEnded().orEmpty()
}
