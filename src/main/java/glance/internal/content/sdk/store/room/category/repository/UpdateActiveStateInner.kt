/*
 * Writes the given active flag for one category through the DAO, unchanged and unchecked.
 */
package glance.internal.content.sdk.store.room.category.repository

suspend fun updateActiveStateInner(
        dao: GlanceCategoryDao,
        categoryId: String,
        isActive: Boolean
    ) {
        dao.updateActiveState(categoryId, isActive)
    }
