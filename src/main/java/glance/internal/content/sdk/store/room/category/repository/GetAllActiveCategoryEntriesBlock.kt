/*
 * Returns raw GlanceCategoryEntity rows for active categories, where getAllActiveCategoriesBlock
 * returns GlanceCategory models.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

suspend fun getAllActiveCategoryEntriesBlock(dao: GlanceCategoryDao): List<GlanceCategoryEntity> =
    dao.getAllActiveCategoryEntries()
