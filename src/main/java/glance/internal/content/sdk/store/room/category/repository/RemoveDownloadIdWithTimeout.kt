/*
 * Bounds removeDownloadIdInner for one category by a millisecond limit; exceeding it throws
 * TimeoutCancellationException to the caller.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun removeDownloadIdWithTimeout(
        effectiveTimeout: Long,
        dao: GlanceCategoryDao,
        categoryId: String
    ) {
        withTimeout(effectiveTimeout) {
            removeDownloadIdInner(dao, categoryId)
        }
    }
