/*
 * Runs the store's download-state query under a millisecond timeout, and invoke yields null when
 * that timeout elapses first.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeoutOrNull

internal class GlanceEntriesByDownloadStateWithTimeout(
    private val effectiveTimeout: Long,
    private val store: GlanceDataStore,
    private val downloadState: List<Int>
) {
    /**
     * A timeout of zero or less returns null at once, without querying the store.
     */
    suspend operator fun invoke() : List<GlanceEntity>? =
        withTimeoutOrNull(effectiveTimeout) {
            store.getGlanceEntriesByDownloadState(downloadState)
        }
}
