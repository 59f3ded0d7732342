/*
 * Hands an LsGlanceTrackingEntity straight to the store's addLsGlance with no time limit;
 * safeAddLsGlance adds one.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity

internal suspend fun safeAddLsGlanceBlock(
    store: GlanceDataStore,
    lsGlanceEntity: LsGlanceTrackingEntity
) {
    store.addLsGlance(lsGlanceEntity)
}
