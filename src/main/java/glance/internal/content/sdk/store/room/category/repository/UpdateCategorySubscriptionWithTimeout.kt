/*
 * Bounds updateCategorySubscriptionInner by effectiveTimeout milliseconds; the Boolean is returned
 * only if the call finishes in time, otherwise TimeoutCancellationException is thrown.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun updateCategorySubscriptionWithTimeout(
        effectiveTimeout: Long,
        dao: GlanceCategoryDao,
        categoryId: String,
        subscribe: Boolean
    ): Boolean = withTimeout(effectiveTimeout) {
        updateCategorySubscriptionInner(dao, categoryId, subscribe)
    }
