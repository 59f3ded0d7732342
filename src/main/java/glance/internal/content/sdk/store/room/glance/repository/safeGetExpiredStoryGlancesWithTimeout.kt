/*
 * Bounds the story expiry query by a coroutine timeout in milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

suspend fun safeGetExpiredStoryGlancesWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    likedGlancesRetainCount: Int
): List<String> {
    // Overrunning cancels the query and throws TimeoutCancellationException; non-positive limits
    // throw at once.
    return withTimeout(effectiveTimeout) {
        safeGetExpiredStoryGlancesQuery(
            store = store,
            likedGlancesRetainCount = likedGlancesRetainCount,
        )
    }
}
