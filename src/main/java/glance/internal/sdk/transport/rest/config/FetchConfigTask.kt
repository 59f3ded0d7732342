/*
 * execute runs under the task's own lock. It starts a new update window when the old one has
 * expired, counts the attempt, then requests the config synchronously. A failed response throws,
 * and the scheduler then handles the failure. RestConfigTransport sets the callback, region and UI
 * callbacks before each forceSchedule, and this code reads them.
 */
package glance.internal.sdk.transport.rest.config

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.GlanceConfigStore
import glance.internal.sdk.transport.rest.RestConstants
import java.util.concurrent.TimeUnit

/**
 * Job that fetches the SDK config from the backend, hands it to the GlanceCallback and records
 * when it arrived. At most getConfigUpdateWindowMaxCount fetches run in one update window.
 */
internal class FetchConfigTask(
    private val service: ConfigRestApi,
    private val apiKey: String,
    private val configStore: GlanceConfigStore,
    private val userManager: UserIdStore,
) : JobTask {

    /**
     * When null, the fetched config is dropped, yet the fetch still counts and the update time is
     * still recorded.
     */
    var callback: ConfigTransport.GlanceCallback? = null
    var regionProvider: RegionProvider? = null
    var uiCallbacks: List<ConfigTransport.UiCallback> = emptyList()

    private val taskParams = TaskParams().apply {
        id = 52111391
        requiresNetwork = true
        networkType = -1
        retryable = true
        initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
        numRetries = 10
        backOffPolicy = 2
    }

    override fun getTaskParams(): TaskParams = taskParams

    override fun execute() {
        synchronized(this) {
            val now = System.currentTimeMillis()
            // Example: with a 24-hour window started at T, a run at T+25h starts a new window at
            // now and sets the count to 0, while a run at T+23h keeps counting.
            if (now - configStore.configUpdateWindowStartTime >= TimeUnit.HOURS.toMillis(configStore.configUpdateWindowInHrs.toLong())) {
                configStore.setConfigUpdateWindowStartTime(now)
                configStore.resetConfigUpdateWindowCount()
            }
            // Because of >=, a maximum of 5 allows five fetches per window, and a maximum of 0
            // blocks every fetch.
            if (configStore.configUpdateWindowCount >= configStore.configUpdateWindowMaxCount) {
                Logger.warn("Config fetch skipped: %d fetches in this window", configStore.configUpdateWindowCount)
                return
            }
            // The count goes up before the request, so attempts that fail or throw also use up the
            // window's quota.
            configStore.incConfigUpdateWindowCount()
            Logger.d("Executing FetchConfigTask")
            val response = service.getConfig(userManager.getUserId(), 90807, DeviceUtil.getVersionName(),
                regionProvider?.getRegion(), apiKey).execute()
            val config = response.body()
            if (!response.isSuccessful || config == null) {
                // A successful status with no body counts as a failure too.
                throw Exception("Unsuccessful response : ${response.raw().message} - ${response.code()}")
            }
            callback?.onConfigFetched(config)
            // UI callbacks run only when the config has a uiConfig, after the main callback.
            config.uiConfig?.let { uiConfig -> uiCallbacks.forEach { it.onConfigFetched(uiConfig) } }
            // Recorded only once both callback steps have returned without throwing.
            configStore.setConfigLastUpdatedAt(System.currentTimeMillis())
        }
    }
}
