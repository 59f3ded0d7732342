/*
 * Looks up one lockscreen glance tracking entity by its id through the store.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

suspend fun safeGetLsGlanceById(
    store: GlanceDataStore,
    glanceId: String
): LsGlanceTrackingEntity? {
    // A null from the store is passed straight back.
    return store.getLsGlanceById(glanceId)
}
