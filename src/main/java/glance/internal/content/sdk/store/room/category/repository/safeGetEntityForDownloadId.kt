/*
 * Extends GlanceCategoryDao with a lookup of the category entity tied to a download id, run
 * through safeRunBlockingWithDefault with null as its default.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

fun GlanceCategoryDao.safeGetEntityForDownloadId(downloadId: Long): GlanceCategoryEntity? =
    safeRunBlockingWithDefault(null) {
        getEntityForDownloadId(downloadId)
    }
