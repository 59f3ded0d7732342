/*
 * The constructor's networkType goes into the task params, which ask the job scheduler to run the
 * task only with a network and to retry it. Each run reads all stored beacons and tries every one,
 * whatever happened to the others.
 */
package glance.internal.content.sdk.beacons

import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.sdk.feature_registry.FeatureRegistry
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fires the stored beacons with a GET each: a beacon answered with a 2xx is removed, the others stay
 * and make the run fail, so the scheduler retries it.
 */
class BeaconTask(
    private val beaconRepository: BeaconRepository,
    private val httpClient: OkHttpClient,
    private val config: ConfigApi,
    private val featureRegistry: FeatureRegistry,
    private val analytics: AnalyticsEventSink,
    private val apiKey: String,
    private val connectivityMonitor: RegionProvider,
    networkType: Int
) : JobTask {

    val params = TaskParams().apply {
        id = 73248561
        this.networkType = networkType
        requiresNetwork = true
        retryable = true
        initialDelayForRetryable = 60_000L
        numRetries = 5
        backOffPolicy = 2
    }

    override fun getTaskParams() = params

    override fun execute() {
        // Counted, not thrown, so one bad beacon does not stop the rest of the batch.
        var failed = 0
        for (beacon in beaconRepository.getAll()) {
            val sent = try {
                // use closes the response body whatever the status; isSuccessful is true only for
                // 2xx codes.
                httpClient.newCall(Request.Builder().url(beacon.url).get().build()).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                Logger.warn("Beacon %s not sent: %s", beacon.url, e)
                // Any exception, such as a malformed url or an I/O failure, counts as a failure
                // for that beacon only.
                false
            }
            // Only a sent beacon is deleted; the others stay for the next run.
            if (sent) beaconRepository.delete(beacon.id) else failed++
        }
        // Thrown after the loop, so the successful beacons are already deleted before the
        // scheduler sees the failure.
        if (failed > 0) throw IllegalStateException("$failed beacons not sent")
    }
}
