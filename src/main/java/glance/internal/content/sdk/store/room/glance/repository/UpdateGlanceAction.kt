/*
 * Suspending invoke writes the GlanceEntity given at construction through
 * GlanceDataStore.updateGlance, so every call on one instance repeats the same write.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

internal class UpdateGlanceAction(
    private val glanceDataStore: GlanceDataStore,
    private val glanceEntity: GlanceEntity?
) {
    /**
     * A null glanceEntity writes nothing.
     */
    suspend operator fun invoke() {
        glanceEntity?.let { glanceDataStore.updateGlance(it) }
    }
}
