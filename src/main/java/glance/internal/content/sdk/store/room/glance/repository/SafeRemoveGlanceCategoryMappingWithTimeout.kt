/*
 * Removes category mappings for the given glance ids, throwing TimeoutCancellationException if the
 * store call exceeds effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeRemoveGlanceCategoryMappingWithTimeout(
    effectiveTimeout: Long,
    repo: GlanceDataStore,
    glanceIds: Array<out String>
) = withTimeout(effectiveTimeout) {
    // The spread operator forwards the array as the varargs parameter.
    repo.removeGlanceCategoryMapping(*glanceIds)
}
