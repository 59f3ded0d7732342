/*
 * Hands attribution requests for preloaded apps to the attribution queue manager off the caller's
 * thread. Each public method launches a fire-and-forget GlobalScope coroutine on the IO
 * dispatcher, so it returns at once and no result or error reaches the caller.
 * enqueueOrUpdateAttribution uses the repository's stored timestamp to choose between queuing and
 * refreshing.
 */
package glance.internal.appinstall.sdk.attribution

import androidx.compose.animation.core.C
import glance.content.sdk.model.PreloadAttribution
import glance.internal.appinstall.sdk.store.room.repository.PreInstallRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class PreloadAttributionDelegateImpl @Inject constructor(
    private val attributionQueueManager: AttributionQueueManager,
    private val store: PreInstallRepository
) : PreloadAttributionDelegate {

    /**
     * Shared by both enqueue paths: it needs a non-null package id and attribution info, while
     * glanceId and impressionId may be null and pass through unchanged.
     */
    private suspend fun queueAttribution(
        appPackageId: String?,
            glanceId: String?,
        impressionId : String?,
        attributionInfo: PreloadAttribution?
     ) {
        if(appPackageId != null && attributionInfo != null) {
            attributionQueueManager.enqueueAttribution(appPackageId, glanceId, impressionId, attributionInfo)
        } else {
            C.n("Cannot queue attribution: appPackageId or attributionInfo is null")
        }
    }

    override fun enqueueAttribution(
        appPackageId: String?,
        glanceId: String?,
        impressionId: String?,
        attributionInfo: PreloadAttribution?

    ) {
        // The coroutine is tied to no lifecycle, so two quick calls may run concurrently in no
        // fixed order.
        GlobalScope.launch(Dispatchers.IO) {
            queueAttribution(appPackageId, glanceId, impressionId, attributionInfo)
        }
    }

    override fun scheduleTaskIfRequired() {
        GlobalScope.launch(Dispatchers.IO) {
            attributionQueueManager.scheduleTaskIfRequired()
        }
    }

    override fun enqueueOrUpdateAttribution(
        appPackageId: String?,
        glanceId: String?,
        impressionId: String?,
        attributionInfo: PreloadAttribution?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Queue a new attribution when no timestamp is stored, otherwise refresh the stored timestamp
            val timeStamp = store.getAttributionTimestamp(appPackageId) ?: 0L
            when (timeStamp) {
                0L -> {
                    queueAttribution(appPackageId, glanceId, impressionId, attributionInfo)
                }

                else -> {
                    // Only the timestamp changes on this path; the new glanceId, impressionId and
                    // attributionInfo are dropped.
                    store.updateAttributionTimestamp(appPackageId, System.currentTimeMillis())
                }
            }
        }
    }
}
