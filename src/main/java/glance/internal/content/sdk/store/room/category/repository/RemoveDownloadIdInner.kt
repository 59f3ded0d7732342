/*
 * Calls the DAO's removeDownloadId for one category, with no timeout.
 */
package glance.internal.content.sdk.store.room.category.repository

suspend fun removeDownloadIdInner(dao: GlanceCategoryDao, categoryId: String) {
    dao.removeDownloadId(categoryId)
}
