package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

internal class UpdateGlanceAction(
    private val glanceDataStore: GlanceDataStore,
    private val glanceEntity: GlanceEntity?
) {
    /**
     * A null glanceEntity reaches updateGlance unchanged; nothing is filtered here.
     */
    suspend operator fun invoke() {
        glanceDataStore.updateGlance(glanceEntity)
    }
}
