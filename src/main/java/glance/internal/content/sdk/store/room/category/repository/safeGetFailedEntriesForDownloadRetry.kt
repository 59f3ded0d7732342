/*
 * Extends GlanceCategoryDao with a fetch of the failed category entries for download retry,
 * passing maxRetries unchanged to the DAO query.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

fun GlanceCategoryDao.safeGetFailedEntriesForDownloadRetry(
    maxRetries: Int
): List<GlanceCategoryEntity> = safeRunBlockingWithDefault(emptyList()) {
    getFailedEntriesForDownloadRetry(maxRetries)
}
