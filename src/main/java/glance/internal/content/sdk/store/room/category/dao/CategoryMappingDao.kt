/*
 * Declares the writes and lookups on glance-to-category mapping rows: one or a batch of inserts,
 * deletion by glance ids, and category ids per glance.
 */
package glance.internal.content.sdk.store.room.category.dao

import glance.internal.content.sdk.store.room.category.entity.CategoryMappingEntity

interface CategoryMappingDao {
    fun insert(mapping: CategoryMappingEntity)
    fun insertAll(mappings: List<CategoryMappingEntity>)
    fun deleteByGlanceIds(glanceIds: List<String>)
    fun getCategoryIds(glanceId: String): List<String>
}
