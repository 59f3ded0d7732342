/*
 * Suspending wrapper that returns the list from the store's fetchLsGlanceWithNoGlanceEnded query
 * unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

internal suspend fun GlanceDataStore.getLsGlanceWithNoGlanceEnded(): List<LsGlanceTrackingEntity> = fetchLsGlanceWithNoGlanceEnded()
