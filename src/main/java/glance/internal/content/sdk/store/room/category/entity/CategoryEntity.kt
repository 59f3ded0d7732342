package glance.internal.content.sdk.store.room.category.entity

/**
 * A category row as its readers see it: the glance store (through GLANCE_CATEGORY_MAPPING) and the
 * category image downloader (attemptCount for its back-off).
 */
class CategoryEntity(
    @JvmField val id: String,
    val name: String?,
    val isEnabled: Boolean,
    val parentId: String?,
    val isFeatured: Boolean?,
    @JvmField val attemptCount: Int = 0,
)
