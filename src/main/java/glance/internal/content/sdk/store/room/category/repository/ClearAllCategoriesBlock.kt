package glance.internal.content.sdk.store.room.category.repository

/**
 * Untimed delete of every category; clearAllCategoriesWithTimeout runs it under a deadline.
 */
suspend fun clearAllCategoriesBlock(dao: GlanceCategoryDao) {
    dao.deleteAll()
}
