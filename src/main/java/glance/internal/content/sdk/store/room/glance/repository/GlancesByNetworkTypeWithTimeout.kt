/*
 * Fetches glance content for one network type from the store, bounded by a millisecond timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeoutOrNull

internal class GlancesByNetworkTypeWithTimeout(
    private val effectiveTimeout: Long,
    private val store: GlanceDataStore,
    private val networkType: Int,
) {
    /**
     * Null means the timeout elapsed and the store query was cancelled.
     */
    suspend operator fun invoke() : List<GlanceContent>? =
        withTimeoutOrNull(effectiveTimeout) {
            store.getGlancesByNetworkType(networkType)
        }
}
