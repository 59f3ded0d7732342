/*
 * Fetches one campaign's app meta from the backend as a retryable background job. execute reads
 * key, params and regionProvider, so they are set before the job runs. It calls getAppMeta once,
 * throws RestApiException on a non-2xx reply so the scheduler can retry the task, and on success
 * keeps the body in appInfo.
 */
package glance.internal.sdk.transport.rest

import android.util.ArrayMap
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.transport.rest.api.model.OciAppInfo
import glance.ui.sdk.handler.AppMetaHandler

/**
 * The live transport's app-meta job (ContentTransport.loadContent): loads the app a one-click
 * install campaign (key) offers, with params as extra query values.
 */
class ContentSyncJob(
    private val api: GlanceApi,
    private val apiKey: String,
    private val userIdStore: UserIdStore
) : ConfigGatedJob() {

    var key: String? = null
    var params: ArrayMap<*, *>? = null
    var callback: AppMetaHandler.AppMetaCallback? = null
    var regionProvider: RegionProvider? = null

    /** The app meta of the last campaign loaded. */
    @Volatile
    var appInfo: OciAppInfo? = null
        private set

    private val taskParams = TaskParams().apply {
        id = 517810561
        requiresNetwork = true
        networkType = -1
        retryable = true
        initialDelayForRetryable = RestConstants.JOB_INITIAL_DELAY
        numRetries = 3
        backOffPolicy = 1
    }

    override fun getTaskParams(): TaskParams = taskParams

    override fun execute() {
        // Returns without a request when the EULA is not accepted or canRun() is false; appInfo
        // then keeps its earlier value.
        if (!configApi.isEulaAccepted || !canRun()) return
        // The params entries are turned into strings for the query, e.g. {count=3} becomes "count"
        // to "3"; a null map adds no values.
        val query = params?.entries?.associate { (k, v) -> k.toString() to v.toString() }.orEmpty()
        val response = api.getAppMeta(userIdStore.getUserId(), key, regionProvider?.getRegion(), query,
            System.currentTimeMillis(), 90807, configApi.clientVersion, configApi.gpid, apiKey).execute()
        if (!response.isSuccessful) {
            throw RestApiException("getAppMeta", response.code(), response.message())
        }
        appInfo = response.body()
        Logger.debug("app meta loaded for %s: %s", key, appInfo)
    }
}
