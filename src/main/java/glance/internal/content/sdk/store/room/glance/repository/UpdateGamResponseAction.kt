/*
 * Suspending invoke passes one glance id and a GamPgAdResponse, which may be null, to
 * GlanceDataStore.updateGamResponse with no check of its own.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GamPgAdResponse

internal class UpdateGamResponseAction(
    private val glanceDataStore: GlanceDataStore,
    private val glanceId: String,
    private val gamPgAdResponse: GamPgAdResponse?
) {
    suspend operator fun invoke() {
        glanceDataStore.updateGamResponse(glanceId, gamPgAdResponse)
    }
}
