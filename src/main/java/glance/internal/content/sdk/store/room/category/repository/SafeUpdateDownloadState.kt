package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

/**
 * Safe update download state
 *
 * Updates the download state for a category with timeout protection
 *
 * @param effectiveTimeout - timeout in milliseconds
 * @param categoryId - category identifier
 * @param downloadState - download state
 * @throws kotlinx.coroutines.TimeoutCancellationException if operation times out
 */
suspend fun GlanceCategoryDao.safeUpdateDownloadState(
    effectiveTimeout: Long,
    categoryId: String,
    downloadState: Int
) {
    // On expiry, cancellation lands only at a suspension point, and the exception reaches the
    // caller rather than returning quietly.
    withTimeout(effectiveTimeout) {
        // The new state comes first and categoryId second.
        updateDownloadState(downloadState, categoryId)
    }
}
