package glance.internal.content.sdk.store.room.category.repository

/**
 * Null is the default here, as it is for the entity lookup by download id.
 */
fun GlanceCategoryDao.safeGetLanguageIdForCategory(
    categoryId: String,
): String? = safeRunBlockingWithDefault(null) {
    getLanguageIdForCategory(categoryId)
}
