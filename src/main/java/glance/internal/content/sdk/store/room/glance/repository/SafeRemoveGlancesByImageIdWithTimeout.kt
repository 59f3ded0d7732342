/*
 * Runs the image-id removal inside withTimeout, so a slow store call is cancelled after
 * effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeRemoveGlancesByImageIdWithTimeout(
    effectiveTimeout: Long,
    repo: GlanceDataStore,
    imageId: String
) = withTimeout(effectiveTimeout) {
    safeRemoveGlancesByImageIdBlock(repo, imageId)
}
