/*
 * Looks up pre-install records, moves them through numbered states via the state machine, and
 * sends an attribution request for each record that may be processed. On success it stores the
 * returned transaction id; on failure it records a raised retry count. fetchAllPendingAttributions
 * gathers pending and timed-out records, resets the timed-out ones to PENDING, and runs
 * fetchAndStoreAttribution for every record concurrently. Each single fetch checks the record,
 * moves it to PROCESSING, and only then makes the network call while holding a one-permit
 * semaphore, so this instance has at most one request in flight at a time.
 */
package glance.internal.appinstall.sdk.attribution.appsflyer

import glance.internal.appinstall.sdk.attribution.AttributionStateMachine
import glance.internal.appinstall.sdk.model.AttributionResult
import glance.internal.appinstall.sdk.store.room.entity.PreInstallEntity
import glance.internal.appinstall.sdk.store.room.repository.PreInstallRepository
import glance.internal.content.sdk.beacons.transport.AttributionRequest
import glance.internal.content.sdk.beacons.transport.BeaconNetworkManager
import glance.internal.sdk.commons.AppPreferences
import glance.internal.sdk.commons.Logger
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class AppsFlyerAttributionFetcherImpl @Inject constructor(
    private val beaconNetworkManager: BeaconNetworkManager,
    private val preInstallStore: PreInstallRepository,
    private val stateMachine: AttributionStateMachine,
    private val userManager: AppPreferences
): AppsFlyerAttributionFetcher{

    /**
     * One permit means performAttributionRequest calls from concurrent fetches of this instance
     * run one after another; the semaphore is created on first use.
     */
    private val mutex by lazy { Semaphore(1) }

    companion object {
        const val INITIAL_RETRY_COUNT = 0
    }

    /**
     * Moves each timed-out record back to state 1 so that canProcess can accept it again; the
     * transition results are ignored.
     */
    private suspend fun markTimeoutEntriesAsPending(timeoutEntries: List<PreInstallEntity>) {
        Logger.log("Marking ${timeoutEntries.size} timeout entries as PENDING")
        for (entry in timeoutEntries) {
            // PENDING
            stateMachine.transition(entry, 1)
        }
    }

    /**
     * Returns Completed(false) for a missing record or one with no AppsFlyer uid, NotApplicable
     * when processing is refused or the PROCESSING transition fails, and otherwise the result of
     * performAttributionRequest.
     */
    override suspend fun fetchAndStoreAttribution(attributionId: String): AttributionResult{
        Logger.log("fetchAndStoreAttribution for $attributionId")
        
        // 1. Check if entry exists
        val existingEntry = preInstallStore.findById(attributionId)
        if (existingEntry == null) {
            Logger.logException(Exception("No preinstall entity found for $attributionId"))
            return AttributionResult.Completed(false)
        }
        
        // 2. Without an appsflyerUid there is nothing to request
        val appsflyerUid = existingEntry.appsFlyerUid
        // A null uid and an empty uid are handled alike: the record moves to state 3 with no
        // request sent.
        if (appsflyerUid.isNullOrEmpty()) {
            stateMachine.transition(existingEntry, 3)
            return AttributionResult.Completed(false)
        }
        
        // 3. If not in processable state, stop here
        if (!stateMachine.canProcess(existingEntry)) {
            Logger.log("Cannot process attribution for $attributionId in state ${existingEntry.state}")
            return AttributionResult.NotApplicable
        }

        // 4. Update state to PROCESSING
        if (!stateMachine.transition(existingEntry, 2)) {
            Logger.log("Cannot transition to PROCESSING for $attributionId")
            return AttributionResult.NotApplicable
        }

        // 5. Perform the actual attribution request while holding a permit
        return mutex.withPermit {
            performAttributionRequest(attributionId, appsflyerUid, existingEntry.retryCount)
        }
    }

    override suspend fun fetchAllPendingAttributions(): AttributionResult {
        return coroutineScope {

            val pendingEntries = preInstallStore.getPendingEntries()

            // Entries older than 30 minutes
            val timedOutEntries = preInstallStore.getTimedOutEntries(1800000L)

            if (pendingEntries.isEmpty() && timedOutEntries.isEmpty()) {
                Logger.log("No pending or timeout entries found, skipping attribution fetch")
                return@coroutineScope AttributionResult.NotApplicable
            }

            markTimeoutEntriesAsPending(timedOutEntries)

            Logger.log("Processing ${pendingEntries.size} pending and ${timedOutEntries.size} timeout entries")
            // Both lists are read before the reset, but each fetch reloads its record by id, so it
            // sees the new state.
            val allEntries = timedOutEntries + pendingEntries

            // Concurrent processing with coroutines
            val results = allEntries.map { entry ->
                async {
                    fetchAndStoreAttribution(entry.attributionId)
                }
            }.awaitAll()

            // Return the first Completed(true) result, otherwise NotApplicable
            results.firstOrNull { it is AttributionResult.Completed && it.success } 
                ?: AttributionResult.NotApplicable
        }
    }

    /**
     * Example: a stored count of 0 becomes 1, which is below 3, so the record is saved as state 1
     * and the method returns true. A stored count of 2 becomes 3, so the record is saved as state
     * 4 and the method returns false. A record therefore reaches state 4 on its third failure.
     */
    private suspend fun handleAttributionFailure(currentRetryCount: Int, attributionId: String): Boolean {
        Logger.log("Handling attribution failure for $attributionId, current retry count: $currentRetryCount")
        val newRetryCount = currentRetryCount + 1
        return if (newRetryCount < 3) {
            // PENDING
            preInstallStore.updateState(attributionId, 1, newRetryCount)
            true
        } else {
            preInstallStore.updateState(attributionId, 4, newRetryCount)
            false
        }
    }

    /**
     * The user id is read fresh for each request and sent with the record id as sessionId.
     */
    private suspend fun performAttributionRequest(attributionId: String, appsflyerUid: String, retryCount: Int): AttributionResult {
        Logger.log("Performing attribution request for $attributionId")
        
        val userId = userManager.getUserId()

        val attributionRequest = AttributionRequest(
            sessionId = attributionId,
            appsFlyerUid = appsflyerUid,
            userId = userId
        )
        
        val result = beaconNetworkManager.sendAttributionRequest(attributionRequest)
        
        return if (result.isSuccess) {
            // getOrThrow cannot throw here, because isSuccess was checked first.
            val response = result.getOrThrow()
            Logger.log("Attribution response received for $attributionId: ${response.transactionId}")
            preInstallStore.storeAttribution(
                attributionId = attributionId,
                transactionId = response.transactionId,
                state = 3
            )

            AttributionResult.NotApplicable
        } else {
            Logger.logError(result.exceptionOrNull(), "Attribution request failed for $attributionId")
            val shouldRetry = handleAttributionFailure(retryCount, attributionId)
            // The value wrapped in Completed is handleAttributionFailure's retry decision.
            AttributionResult.Completed(shouldRetry)
        }

    }
}
