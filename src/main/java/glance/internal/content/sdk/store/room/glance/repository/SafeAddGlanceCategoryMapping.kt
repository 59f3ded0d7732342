/*
 * Records which categories a glance belongs to, under a time limit in milliseconds, by delegating
 * to safeAddGlanceCategoryMappingBlock.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import kotlinx.coroutines.withTimeout

internal suspend fun safeAddGlanceCategoryMapping(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    glanceId: String,
    glanceCategories: List<GlanceCategoryEntity>
) {
    // If the limit runs out before the block completes, TimeoutCancellationException is thrown to
    // the caller.
    withTimeout(effectiveTimeout) {
        safeAddGlanceCategoryMappingBlock(store, glanceId, glanceCategories)
    }
}
