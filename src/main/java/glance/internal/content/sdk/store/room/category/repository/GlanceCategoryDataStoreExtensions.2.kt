package glance.internal.content.sdk.store.room.category.repository

import glance.content.sdk.model.GlanceCategory
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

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
