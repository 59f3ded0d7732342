/*
 * Sends stored online-feed analytics events to a remote source and removes them once delivered.
 * Each call starts a coroutine on the global scope. Under a mutex, that coroutine reads the
 * pending events and flags them as syncing. The send happens outside the lock, so concurrent calls
 * wait only for the read-and-flag step. Success deletes the batch; failure clears the flag.
 */
package glance.sdk.online.feed.analytics

import glance.internal.sdk.transport.rest.analytics.onlineFeed.OnlineFeedAnalyticsStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.n0
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OnlineFeedAnalyticsRepositoryImpl(
    private val analyticsStore: OnlineFeedAnalyticsStore,
    private val remoteAnalyticsSource: RemoteAnalyticsSource,
) : OnlineFeedAnalyticsRepository {

    private val mutex = Mutex()

    override fun dispatchEventsAsync(): Deferred<Unit> = GlobalScope.async(n0.d) {
        val batch =
            mutex.withLock {
                analyticsStore.getPendingEvents()?.also { batch -> analyticsStore.updateSyncState(batch = batch, flag = true) }
            }

        // A null or empty batch ends the call without contacting the remote source.
        if (batch.isNullOrEmpty()) {
            return@async
        }

        val response = remoteAnalyticsSource.sendEvents(batch = batch)
        // A missing result counts as failure, any non-Boolean result as success
        val isSuccess =
            when (val result = response.value) {
                is Boolean -> result
                null -> false
                else -> true
            }
        if (isSuccess) {
            analyticsStore.deleteEvents(batch = batch)
        } else {
            // Clearing the flag undoes the marking done under the lock, leaving the events stored
            // for another dispatch.
            analyticsStore.updateSyncState(batch = batch, flag = false)
        }
    }
}
