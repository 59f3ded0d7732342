package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

/**
 * Adds or updates a category entry, blocking the caller under the default timeout.
 *
 * @param glanceCategoryEntity The category entity to insert/update
 */
fun GlanceCategoryDao.safeAddOrUpdateCategory(glanceCategoryEntity: GlanceCategoryEntity) {
    safeRunBlocking {
        insertOrUpdate(glanceCategoryEntity)
    }
}

/**
 * Gets all category entries, blocking the caller under the default timeout.
 *
 * @return List of all category entries, or an empty list if the query does not complete
 */
fun GlanceCategoryDao.safeAllEntries(): List<GlanceCategoryEntity> {
    // An empty table yields the same empty list as the fallback, so emptiness alone does not show
    // that the query failed.
    return safeRunBlockingWithDefault(emptyList()) {
        getAll()
    }
}

/**
 * Checks whether a category exists, blocking the caller under the default timeout.
 *
 * @param categoryId The category ID to check
 * @return True if the category exists, false otherwise or if the query does not complete
 */
fun GlanceCategoryDao.safeCategoryExists(categoryId: String): Boolean {
    // False is also the fallback when the query does not complete, so callers cannot tell a
    // missing category from a lookup that timed out.
    return safeRunBlockingWithDefault(false) {
        exists(categoryId)
    }
}

/**
 * Clears all categories, blocking the caller under the default timeout.
 */
fun GlanceCategoryDao.safeClearAllCategories() {
    safeRunBlocking {
        deleteAll()
    }
}
