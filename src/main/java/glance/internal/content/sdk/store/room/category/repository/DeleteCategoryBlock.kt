/*
 * Deletes one category by its id through the DAO's deleteCategory.
 */
package glance.internal.content.sdk.store.room.category.repository

suspend fun deleteCategoryBlock(dao: GlanceCategoryDao, categoryId: String) {
    dao.deleteCategory(categoryId)
}
