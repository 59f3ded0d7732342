/*
 * Runs one diagnostics upload as a scheduled job. When the EULA has been accepted, execute turns
 * every entry of the "glance_sdk_diagnostics" shared preferences into JSON and sends it through
 * AnalyticsApiClient, together with the user id, GPID, network type, device id, region and API
 * key. A response outside the success range becomes an exception, so the job framework sees the
 * run fail, and the task parameters mark it as retryable. The ExtraComponent lifecycle methods
 * only log.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import com.google.gson.Gson
import dagger.internal.Preconditions
import glance.internal.sdk.commons.ExtraComponent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.transport.rest.NetworkTypeMapper
import glance.internal.sdk.transport.rest.RestConstants
import glance.internal.sdk.transport.rest.api.model.NetworkType

/**
 * The Task which collects the diagnostics data and push to the server
 */
internal class DiagnosticsTask(
        private val context: Context,
        private val analyticsApiClient: AnalyticsApiClient,
        private val apiKey: String,
        private val configApi: ConfigApi,
        private val regionResolver: RegionProvider,
        private val userManager: UserManager
) : JobTask, ExtraComponent {
    /**
     * Built once for each instance and returned by getTaskParams, so the scheduler sees the same
     * object on every run. It needs the network and allows up to 10 retries, starting from the
     * shared REST retry delay.
     */
    private val taskParams = TaskParams(0).apply {
        id = 54342194
        requiresNetwork = true
        networkType = -1
        retryable = true
        initialDelayForRetryable = RestConstants.RETRYABLE_INITIAL_DELAY
        numRetries = 10
        backOffPolicy = 2
    }

    override fun getTaskParams(): TaskParams = taskParams

    @Throws(Exception::class)
    override fun execute() {
        Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
        // Without an accepted EULA the method returns without throwing and without sending
        // anything.
        if (!configApi.isEulaAccepted) {
            return
        }
        Logger.info("Sending diagnostics to the server")
        val networkType: NetworkType = NetworkTypeMapper.map(NetworkUtil.getNetworkType())
        val sharedPreferences = context.getSharedPreferences("glance_sdk_diagnostics", 0)
        val call =
                analyticsApiClient.diagnostics(
                        userId,
                        Gson().toJson(sharedPreferences.all),
                        System.currentTimeMillis(),
                        90807,
                        configApi.getGpid(),
                        networkType,
                        DeviceUtil.getDeviceId(context),
                        regionResolver.getRegion(),
                        apiKey
                )
        // The Retrofit call runs synchronously on the job's thread, so I/O errors thrown here pass
        // straight out of execute.
        val response = call.execute()
        val rawResponse = response.raw()
        // OkHttp counts only status codes 200 to 299 as successful. Any other code, for example
        // 503, becomes an exception that carries the message and the code.
        if (!rawResponse.isSuccessful) {
            throw Exception(
                    "Unsuccessful response : " + rawResponse.message + " - " + rawResponse.code
            )
        }
    }

    override fun initialize() {}
    override fun start() {
        Logger.debug("start()")
    }

    override fun stop() {
        Logger.debug("stop()")
    }

    /**
     * A getter, not a stored value, so each upload reads the user id that is current at that
     * moment.
     */
    private val userId: String
        get() = userManager.getUserId()
}
