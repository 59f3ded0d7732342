/*
 * Runs a periodic, retryable upload of stored analytics events. Holding a lock on the store,
 * execute takes one batch from the source and posts it with sendEvents, each event as a map of id,
 * name, data and createdAt. Only after a 2xx reply are those ids marked sent and deleted. A
 * DisabledStateAnalyticsSource gets its own task id, so its upload is scheduled apart from the
 * regular one.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.RestConstants
import java.util.concurrent.TimeUnit

/**
 * Uploads the events its source gives as one batch; the acknowledged ones leave the store. A failed
 * upload throws, so the scheduler retries it. Nothing is sent while the EULA is not accepted.
 */
internal open class AnalyticsTask(
    private val context: Context,
    private val transport: RestAnalyticsTransport?,
    private val eventDao: AnalyticsStore,
    private val source: AnalyticsSource,
    private val apiClient: AnalyticsApiClient,
    private val apiKey: String,
    private val configApi: ConfigApi?,
    private val userManager: UserManager,
) : JobTask {

    var regionProvider: RegionProvider? = null

    private val taskParams = TaskParams().apply {
        id = if (source is DisabledStateAnalyticsSource) 54342192 else 54342191
        periodic = true
        interval = TimeUnit.HOURS.toMillis(1)
        requiresNetwork = true
        networkType = -1
        retryable = true
        initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
        numRetries = 10
        backOffPolicy = 2
    }

    override fun getTaskParams(): TaskParams = taskParams

    override fun execute() {
        if (configApi?.isEulaAccepted != true) return
        // Synchronizing on the store makes tasks that share it run one at a time, so two uploads
        // do not read the same unsent rows at once.
        synchronized(eventDao) {
            @Suppress("UNCHECKED_CAST")
            val events = source.getUnsentAnalytics() as List<AnalyticsResult>
            if (events.isEmpty()) return
            Logger.d("Uploading %d analytics events", events.size)
            val batch = mapOf("events" to events.map { mapOf("id" to it.id, "name" to it.name, "data" to it.data, "createdAt" to it.createdAt) })
            val response = apiClient.sendEvents(userManager.getUserId(), batch, 90807, regionProvider?.getRegion(), apiKey).execute()
            // Throwing leaves the rows unsent, so a retry or the next run uploads them again.
            if (!response.isSuccessful) throw Exception("Unsuccessful response : ${response.message()} - ${response.code()}")
            eventDao.removeSent(events.map { it.id })
        }
    }
}
