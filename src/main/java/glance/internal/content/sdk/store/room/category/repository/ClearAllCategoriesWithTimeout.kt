/*
 * Runs clearAllCategoriesBlock against the DAO, cancelled if it exceeds effectiveTimeout
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun clearAllCategoriesWithTimeout(effectiveTimeout: Long, dao: GlanceCategoryDao) {
    withTimeout(effectiveTimeout) { clearAllCategoriesBlock(dao) }
}
