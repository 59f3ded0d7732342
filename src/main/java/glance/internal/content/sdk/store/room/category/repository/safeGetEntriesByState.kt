/*
 * Extends GlanceCategoryDao with a query for the category entities in a given download state, run
 * through safeRunBlockingWithDefault with an empty list as its default.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

fun GlanceCategoryDao.safeGetEntriesByState(downloadState: Int): List<GlanceCategoryEntity> =
    safeRunBlockingWithDefault(emptyList()) {
        getEntriesByState(downloadState)
    }
