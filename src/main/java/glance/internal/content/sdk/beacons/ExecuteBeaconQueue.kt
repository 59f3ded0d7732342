package glance.internal.content.sdk.beacons

import glance.internal.content.sdk.store.room.beacons.entity.BeaconEntity
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Execute the beacon queue.
 * @param beaconQueue the beacon queue
 */
internal suspend fun BeaconRequestProcessorImpl.execute(beaconQueue: List<BeaconEntity>): BeaconProcessResult {
    val queueSize = beaconQueue.size

    Logger.d("Executing beacon requests, queue size = ${queueSize}")

    return coroutineScope {
        try {

            // Add coroutines to this list; they are all awaited at the end of the coroutineScope.
            val coroutines = mutableListOf<Deferred<Boolean>>()
            val transportBatch = mutableListOf<BeaconEntity>()

            // Read once before the loop, so every beacon in this run follows the same flag value.
            val featureSettingIsEnabled =
                storeAdapter.dispatcherManager.withDispatcher(storeAdapter::readBeaconProcessingFlag).isEnabled()

            for (beacon in beaconQueue) {
                Logger.d("Batch processing beacon: $beacon")

                if (!shouldProcess(beacon)) {
                    Logger.d("Beacon is not in QUEUED state, skipping: ($beacon)")
                }
                else if (featureSettingIsEnabled) {
                    // An expired beacon is marked expired and not sent.
                    if (beacon.expiresAt != null && System.currentTimeMillis() / 1000 >= beacon.expiresAt) {
                        // expiresAt is compared in epoch seconds, and equality counts as expired.
                        // This check runs first, so an expired beacon never joins the batch.
                        Logger.d("BeaconExpired: ($beacon)")
                        beaconStore.markExpired(beacon.id)
                    }
                    // Beacons whose retry delay has passed since creation go out together in one batch.
                    else if (beacon.retryDelay != null && (System.currentTimeMillis() - beacon.createdAt) / 1000 >= beacon.retryDelay) {
                        // Age is truncated to whole seconds. For example, created at 0 and now
                        // 90_999 ms gives 90, so a retryDelay of 90 qualifies.
                        transportBatch.add(beacon)
                    } else {
                        // The default case is to send the beacon right off to
                        // the server for processing.
                        coroutines.add(async {
                            sendRequest(beacon)
                        })
                    }
                } else {
                    // With the feature setting disabled, every beacon is sent on its own.
                    coroutines.add(async {
                        sendRequest(beacon)
                    })
                }
            }

            if (transportBatch.isNotEmpty()) {
                // Sent after the loop, while the individual sends launched above are already
                // running.
                val transportResponse = networkManager.sendBatch(transportBatch)

                // Beacons returned by the validation are then sent individually.
                val attributableBeacons = processValidationStatus(transportResponse, transportBatch)
                for (entity in attributableBeacons) {
                    coroutines.add(async {
                        sendRequest(entity)
                    })
                }
            }

            // Any request that returned false means the queue has to be retried.
            val results = coroutines.awaitAll()
            // Skipped and expired beacons add no result, so an empty or all-skipped queue ends as
            // Done.
            if (results.any { !it }) {
                BeaconProcessResult.Retry(true)
            } else {
                BeaconProcessResult.Done
            }
        } catch (e: Exception) {
            Logger.e(e,"Error executing beacon requests")
            BeaconProcessResult.Retry(true)
        }
    }
}
