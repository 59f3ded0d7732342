package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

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

/**
 * Runs [GlanceCategoryDao] lookups blocking, each bounded by a timeout.
 */
internal fun GlanceCategoryDao.safeGetCategoriesByIds(
    categoryIds: List<String>,
    effectiveTimeout: Long
): List<GlanceCategory> = runBlocking { withTimeout(effectiveTimeout) { getCategoriesByIds(categoryIds) } }

/**
 * A timeout throws TimeoutCancellationException instead of returning null, so a null result comes
 * only from getCategoryById.
 */
internal fun GlanceCategoryDao.safeGetCategoryById(id: String, effectiveTimeout: Long):
        GlanceCategory? = runBlocking { withTimeout(effectiveTimeout) { getCategoryById(id) } }

/**
 * Blocks the calling thread for up to effectiveTimeout milliseconds; zero or less times out at
 * once.
 */
internal fun GlanceCategoryDao.safeGetCategoryEntityById(
    id: String,
    effectiveTimeout: Long
): GlanceCategoryEntity? = runBlocking { withTimeout(effectiveTimeout) { getCategoryEntityById(id) } }

internal fun GlanceCategoryDao.safeGetEntityForDownloadId(
    downloadId: Long,
    effectiveTimeout: Long
): GlanceCategoryEntity? = runBlocking { withTimeout(effectiveTimeout) { getEntityForDownloadId(downloadId) } }

/**
 * Safely check if there are any subscribed categories.
 * Returns null if operation times out.
 */
internal fun GlanceCategoryDao.safeIsAnyCategorySubscribedByUser(effectiveTimeout: Long): Boolean? = runBlocking {
    try {
        // Timeout is in milliseconds; a zero or negative value times out at once and yields null.
        withTimeout(effectiveTimeout) {
            isAnyCategorySubscribedByUser()
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout maps to null; any other exception from the DAO still reaches the caller.
        null
    }
}

/**
 * Safely check if a category is subscribed.
 * Returns null if operation times out.
 */
internal fun GlanceCategoryDao.safeIsCategorySubscribed(categoryId: String, effectiveTimeout: Long): Boolean? = runBlocking {
    try {
        withTimeout(effectiveTimeout) {
            isCategorySubscribed(categoryId)
        }
    } catch (e: TimeoutCancellationException) {
        null
    }
}

/**
 * Safely check if the store is empty.
 * Returns null if operation times out.
 */
internal fun GlanceCategoryDao.safeIsEmpty(effectiveTimeout: Long): Boolean? = runBlocking {
    try {
        withTimeout(effectiveTimeout) {
            isEmpty()
        }
    } catch (e: TimeoutCancellationException) {
        null
    }
}

/**
 * Safely remove download ID.
 * Failures are silently ignored.
 */
internal fun GlanceCategoryDao.safeRemoveDownloadId(categoryId: String) = runBlocking {
    try {
        // No timeout applies here, so the calling thread stays blocked until the removal returns
        // or throws.
        removeDownloadId(categoryId)
    } catch (e: Exception) {
        // Silent failure for cleanup operations
    }
}
