/*
 * Upload job built on AnalyticsTask, fed by an UnsentAnalyticsSource over the same store, with its
 * own scheduler parameters.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi

/** The upload of the stored events asked for now (sendInteractionsData), on any network, beside the hourly AnalyticsTask. */
internal class NetworkTask(
    context: Context,
    eventDao: AnalyticsStore,
    apiClient: AnalyticsApiClient,
    apiKey: String,
    configApi: ConfigApi?,
    regionResolver: RegionProvider?,
    userManager: UserManager,
) : AnalyticsTask(context, null, eventDao, UnsentAnalyticsSource(eventDao), apiClient, apiKey, configApi, userManager) {

    /**
     * A network-bound, retryable job with at most three retries; networkType and backOffPolicy go
     * to the scheduler as given.
     */
    private val params = TaskParams().apply {
        id = 54342193
        requiresNetwork = true
        networkType = -1
        retryable = true
        numRetries = 3
        backOffPolicy = 2
    }

    init {
        // regionProvider belongs to AnalyticsTask, so it is assigned here, after the superclass
        // constructor has run.
        regionProvider = regionResolver
    }

    override fun getTaskParams(): TaskParams = params
}
