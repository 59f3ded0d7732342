/*
 * Puts UpdateGlanceAction under the same time limit; unlike the other two wrappers, invoke here is
 * an operator, so an instance can be called directly.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

internal class UpdateGlanceWithTimeout(
    private val effectiveTimeout: Long,
    private val glanceDataStore: GlanceDataStore,
    private val glanceEntity: GlanceEntity?
) {
    /**
     * A null entity still enters withTimeout but returns at once without writing.
     */
    suspend operator fun invoke() = withTimeout(effectiveTimeout) {
        UpdateGlanceAction(glanceDataStore, glanceEntity).invoke()
    }
}
