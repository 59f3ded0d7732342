/*
 * Applies the same withTimeout bound as getAllActiveCategoriesWithTimeout, but yields
 * GlanceCategoryEntity rows.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

import kotlinx.coroutines.withTimeout

/**
 * A timeout raises TimeoutCancellationException instead of returning an empty list.
 */
suspend fun getAllActiveCategoryEntriesWithTimeout(effectiveTimeout: Long, dao: GlanceCategoryDao): List<GlanceCategoryEntity> =
    withTimeout(effectiveTimeout) { getAllActiveCategoryEntriesBlock(dao) }
