/*
 * Wraps UpdateGamResponseAction in withTimeout, so a write of a glance's ad response that stalls
 * cannot hold the caller past effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GamPgAdResponse
import kotlinx.coroutines.withTimeout

internal class UpdateGamResponseWithTimeout(
    private val effectiveTimeout: Long,
    private val glanceDataStore: GlanceDataStore,
    private val glanceId: String,
    private val gamPgAdResponse: GamPgAdResponse?
) {
    /**
     * On expiry the write is cancelled and TimeoutCancellationException propagates; a value of
     * zero or below times out before the write starts.
     */
    suspend fun invoke() = withTimeout(effectiveTimeout) {
        UpdateGamResponseAction(glanceDataStore, glanceId, gamPgAdResponse).invoke()
    }
}
