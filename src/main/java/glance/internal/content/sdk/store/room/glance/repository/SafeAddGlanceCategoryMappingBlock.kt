/*
 * Reduces the category entities to their categoryId values and hands these, with the glance id, to
 * the store.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

internal suspend fun safeAddGlanceCategoryMappingBlock(
    store: GlanceDataStore,
    glanceId: String,
    glanceCategories: List<GlanceCategoryEntity>
) {
    // The list keeps its order and any duplicates, and an empty category list gives an empty id
    // list.
    store.addGlanceCategoryMapping(glanceId, glanceCategories.map { it.categoryId })
}
