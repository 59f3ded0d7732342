/*
 * Fetches active categories through getAllActiveCategoriesBlock under a millisecond time limit.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory

import kotlinx.coroutines.withTimeout

/**
 * A zero or negative effectiveTimeout makes withTimeout throw before the query runs.
 */
suspend fun getAllActiveCategoriesWithTimeout(effectiveTimeout: Long, dao: GlanceCategoryDao): List<GlanceCategory> =
    withTimeout(effectiveTimeout) { getAllActiveCategoriesBlock(dao) }
