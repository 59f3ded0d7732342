/*
 * Passes a glance entity straight to the store's addGlance with no time limit; safeAddGlance wraps
 * this call in one.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

internal suspend fun safeAddGlanceBlock(
    store: GlanceDataStore,
    glanceEntity: GlanceEntity
) {
    store.addGlance(glanceEntity)
}
