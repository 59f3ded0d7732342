/*
 * Queues beacon URLs in a repository and drives a single BeaconTask through the TaskScheduler to
 * send them. initialize must run first: it builds the task with the analytics network type,
 * falling back to the general preferred type, and prepares it. Before that, firing still stores
 * rows but schedules nothing, and start, stop and network changes do nothing. Each fired beacon is
 * inserted under a random UUID and then forces the task to be scheduled.
 */
package glance.internal.content.sdk.beacons

import android.text.TextUtils
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.store.room.beacons.entity.BeaconEntity
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.job.TaskScheduler
import glance.internal.sdk.config.ConfigApi
import glance.sdk.feature_registry.FeatureRegistry
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient

class BeaconManagerImpl @Inject constructor(
        private val beaconRepository: BeaconRepository,
        private val jobScheduler: TaskScheduler,
        private val config: ConfigApi,
        private val featureRegistry: FeatureRegistry,
        private val httpClient: OkHttpClient,
        private val analytics: AnalyticsEventSink,
        @Named("ApiKey") private val apiKey: String,
        private val connectivityMonitor: RegionProvider
) : BeaconManager {
    /**
     * Null until initialize runs; each later initialize replaces it with a new task.
     */
    private var currentTask: BeaconTask? = null

    override fun initialize() {
        currentTask = BeaconTask(
                beaconRepository,
                httpClient,
                config,
                featureRegistry,
                analytics,
                apiKey,
                connectivityMonitor,
                (config.preferredNetworkTypeForAnalytics ?: config.preferredNetworkType)
        )

        jobScheduler.prepare(currentTask!!)
    }

    override fun fireBeacon2(url: String?, glanceId: String?, timestamp: Long?, progress: Int?, startTimeMillis: Long?, stopTimeMillis: Long?) {
        Logger.debug("fireBeacon(glanceId=%s, url=%s)", glanceId, url)
        // Only url and glanceId are checked here. timestamp and progress go through !!, so a null
        // in either throws after this check passes.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(glanceId)) {
            beaconRepository.insert(
                    BeaconEntity(
                            UUID.randomUUID().toString(),
                            url!!,
                            glanceId,
                            timestamp!!,
                            progress!!,
                            startTimeMillis,
                            stopTimeMillis
                    )
            )
            // Scheduling follows the insert, so the task runs with the row already stored.
            currentTask?.let { jobScheduler.forceSchedule(it) }
        } else {
            Logger.warn("beaconUrl and glanceId cannot be null!")
        }
    }

    override fun fireUrlBeacon(url: String?) {
        Logger.debug("fireBeacon(%s)", url)
        // There is no glanceId here; the row gets the current time, progress 0 and no start or
        // stop times. An empty or null url is dropped without a warning.
        if (!TextUtils.isEmpty(url)) {
            beaconRepository.insert(
                    BeaconEntity(
                            UUID.randomUUID().toString(),
                    url!!,
                    null,
                    System.currentTimeMillis(),
                            0,
                            null,
                            null
                    )
            )
            currentTask?.let { jobScheduler.forceSchedule(it) }
        }
    }

    override fun setPreferredNetworkType(networkType: Int) {
        currentTask?.let { task ->
            if (task.params.networkType != networkType) {
                Logger.debug("updateNetworkType: $networkType")
                task.params.networkType = networkType
                jobScheduler.reschedule(task)
            }
        }
    }

    override fun start() {
        currentTask?.let { task ->
            val networkType = (config.preferredNetworkTypeForAnalytics ?: config.preferredNetworkType)
            Logger.debug("updateNetworkType: $networkType")
            task.params.networkType = networkType
            jobScheduler.scheduleAsync(task)
        }
    }

    override fun stop() {
        // currentTask is kept after cancelling, so a later start can schedule the same task again.
        currentTask?.let { task ->
            jobScheduler.cancel(task)
        }
    }
}
