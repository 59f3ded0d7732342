/*
 * Wraps the list removal in withTimeout, so overrunning effectiveTimeout milliseconds throws
 * TimeoutCancellationException to the caller.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeRemoveLsGlanceByIdsWithTimeout(
    effectiveTimeout: Long,
    repo: GlanceDataStore,
    removeList: List<String>
) = withTimeout(effectiveTimeout) {
    safeRemoveLsGlanceByIdsBlock(repo, removeList)
}
