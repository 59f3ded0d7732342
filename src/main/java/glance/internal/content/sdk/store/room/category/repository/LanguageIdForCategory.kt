package glance.internal.content.sdk.store.room.category.repository

/**
 * Untimed lookup; LanguageIdForCategoryTimeout runs it under a deadline.
 */
suspend fun languageIdForCategory(dao: GlanceCategoryDao, categoryId: String): String? =
    dao.getLanguageIdForCategory(categoryId)
