package glance.internal.content.sdk.store.room.category.entity

/**
 * One row of GLANCE_CATEGORY_MAPPING: a glance and one of its categories (null when it has none).
 */
class CategoryMappingEntity(val glanceId: String, val categoryId: String?)
