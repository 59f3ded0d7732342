package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

/**
 * Safe update download id
 *
 * Updates the download id for a category with timeout protection
 *
 * @param effectiveTimeout - timeout in milliseconds
 * @param categoryId - category identifier
 * @param downloadId - download id
 * @throws kotlinx.coroutines.TimeoutCancellationException if operation times out
 */
suspend fun GlanceCategoryDao.safeUpdateDownloadId(
    effectiveTimeout: Long,
    categoryId: String,
    downloadId: Long
) {
    // A timeout of zero or less throws TimeoutCancellationException at once, so the update never
    // runs.
    withTimeout(effectiveTimeout) {
        // The DAO takes the new value first and categoryId second.
        updateDownloadId(downloadId, categoryId)
    }
}
