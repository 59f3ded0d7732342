/*
 * Bounds the stickiness removal by effectiveTimeout milliseconds, cancelling the store call and
 * throwing if it overruns.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeRemoveStickinessWithTimeout(
    effectiveTimeout: Long,
    repo: GlanceDataStore,
    glanceId: String
) = withTimeout(effectiveTimeout) {
    safeRemoveStickinessBlock(repo, glanceId)
}
