/*
 * Forwards the category id to the DAO's retry-count reset without checks.
 */
package glance.internal.content.sdk.store.room.category.repository

suspend fun resetDownloadRetryCountInner(dao: GlanceCategoryDao, categoryId: String) {
        dao.resetDownloadRetryCount(categoryId)
    }
