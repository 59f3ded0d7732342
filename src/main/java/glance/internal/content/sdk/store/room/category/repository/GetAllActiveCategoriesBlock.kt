/*
 * Returns the DAO's active categories as GlanceCategory models, passed straight through.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory

suspend fun getAllActiveCategoriesBlock(dao: GlanceCategoryDao): List<GlanceCategory> = dao.getAllActiveCategories()
