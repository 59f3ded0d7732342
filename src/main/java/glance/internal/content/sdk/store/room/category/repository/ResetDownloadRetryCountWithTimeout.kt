/*
 * Runs resetDownloadRetryCountInner under withTimeout, bounding the DAO call by effectiveTimeout
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun resetDownloadRetryCountWithTimeout(
        effectiveTimeout: Long,
        dao: GlanceCategoryDao,
        categoryId: String
    ) {
        // A limit of zero or less throws at once, skipping the reset.
        withTimeout(effectiveTimeout) {
            resetDownloadRetryCountInner(dao, categoryId)
        }
    }
