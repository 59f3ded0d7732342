/*
 * Wraps deleteCategoryBlock in withTimeout, so exceeding effectiveTimeout milliseconds throws
 * TimeoutCancellationException to the caller.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun deleteCategoryWithTimeout(effectiveTimeout: Long, dao: GlanceCategoryDao, categoryId: String) {
    withTimeout(effectiveTimeout) { deleteCategoryBlock(dao, categoryId) }
}
