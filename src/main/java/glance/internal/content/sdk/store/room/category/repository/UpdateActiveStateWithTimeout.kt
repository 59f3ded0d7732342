/*
 * Applies updateActiveStateInner within effectiveTimeout milliseconds; on expiry
 * TimeoutCancellationException propagates, and nothing here catches it.
 */
package glance.internal.content.sdk.store.room.category.repository

import kotlinx.coroutines.withTimeout

suspend fun updateActiveStateWithTimeout(
        effectiveTimeout: Long,
        dao: GlanceCategoryDao,
        categoryId: String,
        isActive: Boolean
    ) {
        withTimeout(effectiveTimeout) {
            updateActiveStateInner(dao, categoryId, isActive)
        }
    }
