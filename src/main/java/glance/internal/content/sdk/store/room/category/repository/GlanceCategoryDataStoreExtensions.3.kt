package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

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
