package glance.internal.content.sdk.store.room.category.entity

/**
 * The categories of one glance, read from GLANCE_CATEGORY through GLANCE_CATEGORY_MAPPING.
 */
class CategoryEntity(
    val id: String,
    val name: String?,
    val isEnabled: Boolean,
    val parentId: String?,
    val isFeatured: Boolean?,
)
