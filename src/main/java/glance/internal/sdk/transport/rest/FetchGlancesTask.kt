/*
 * Runs a periodic job that pulls batches of glances from a REST backend and passes them to a
 * registered callback. execute checks the EULA flag and, while holding the task's lock, canRun; it
 * then calls fetchGlances. fetchGlances builds the request from the region, time zone, network
 * preference, device network type and the stored last-updated time. requestGlances makes the call
 * and turns any non-success response into RestApiException. processGlanceAddAndUpdate applies
 * deletions, converts the listed glances concurrently, and returns the newest updatedAtInSecs,
 * which fetchGlances saves for the next request.
 */
package glance.internal.sdk.transport.rest

import android.content.Context
import android.os.Bundle
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.transport.ContentTransport
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.Preconditions
import glance.internal.sdk.commons.ExtraComponent
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.transport.rest.api.model.BubbleDetails
import glance.internal.sdk.transport.rest.api.model.GlanceBatchResponse
import glance.internal.sdk.transport.rest.api.model.NetworkType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Scheduled through the TaskParams below; when analyticsTracker is null, fetch failures are only
 * logged.
 */
internal class FetchGlancesTask(
    private val context: Context,
    private val contentApiClient: GlanceApi,
    private val apiKey: String,
    private val userId: String,
    private val analyticsTracker: AnalyticsEventSink?) : ConfigGatedJob(), ExtraComponent {

    companion object{
        /**
         * Two minutes, which is 120000 ms, used as the periodic interval.
         */
        val FETCH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(2)
    }

    /**
     * Built once and returned by getTaskParams; the job is periodic and requires a network.
     */
    private val taskParams = TaskParams().apply {
        id = 52707540
        periodic = true
        networkType = 2
        interval = FETCH_INTERVAL_MILLIS
        requiresNetwork = true
    }

    override fun getTaskParams(): TaskParams = taskParams

    lateinit var regionProvider: RegionProvider
    lateinit var configStore: ContentConfigStore
    /**
     * Receives deletions, converted glances and the final action; requestGlances throws
     * IllegalStateException while this is null, so it must be set before the first run.
     */
    var callback : ContentTransport.ContentCallback? = null
    /** What asked for the fetch, "polling" or "others". */
    var source: String? = null
    /**
     * Null outside fetch, so scheduled runs send null for forced; fetch sets it only for the
     * length of one execute.
     */
    private var forced: Boolean? = null

    override fun initialize() {
        // Reading the injected dependencies fails fast if they were never set
        regionProvider
        configStore
        Logger.logMessage("initialize()")
    }

    override fun start() {
        Logger.logMessage("start()")
    }

    override fun stop() {
        Logger.logMessage("stop()")
    }


    /**
     * Computed on first use and cached; null when configApi, deviceInfo or screen is null,
     * otherwise width 1080, height 2340 and dpi 420 give "1080:2340:420".
     */
    private val screenInfo: String? by lazy {
        configApi?.deviceInfo?.screen?.let {
            "${it.width}:${it.height}:${it.dpi}"
        }
    }

    /** Runs one fetch now (prepare); forced asks the backend for the full set. */
    fun fetch(forced: Boolean) {
        this.forced = forced
        try {
            execute()
        } finally {
            // Cleared even when execute throws, so the flag never leaks into the next scheduled
            // run.
            this.forced = null
        }
    }

    override fun execute() {
        Preconditions.checkNotNull(configApi, "ConfigApi should not be null")
        // Without an accepted EULA the run returns quietly and counts no update window.
        if(!configApi.isEulaAccepted){
            return
        }
        Logger.logMessage("Executing FetchGlancesTask")
        // Locking on the task stops a call through fetch and a scheduled run from overlapping; the
        // window count goes up only when fetchGlances returns without throwing.
        synchronized(this) {
            if (canRun()) {
                fetchGlances()
                configStore.incContentUpdateWindowCount()
            }
        }
    }

    /**
     * Fetch Glances from backend based on the conditions and store into DB.
     */
    private fun fetchGlances() {
        val region = regionProvider.getRegion()
        Logger.logMessage("fetchGlances() : $region")
        val timeZone = TimeZone.getDefault()?.id
        // Any preferred network type other than -1 is sent as WIFI.
        val networkType =
            if (configApi.preferredNetworkType != -1) NetworkType.WIFI
            else NetworkType.ANY
        val deviceNetworkType = NetworkTypeMapper.map(DeviceNetworkType.fromContext(context))

        // Seconds timestamp of the newest glance stored so far, sent so the backend can reply with
        // changes since then.
        val lastUpdated = configStore.contentLastUpdatedInSecs
        Logger.logMessage("glance last updated at : $lastUpdated")
        Logger.logValue("glance.last.updated.at", lastUpdated)
        val batch = try {
            requestGlances(timeZone, networkType, deviceNetworkType, lastUpdated)
        }
        catch(e : Exception){
            // The status code is set only for a non-success response and is null for other
            // failures; the exception is rethrown, so execute skips the window count.
            var responseCode : Int? = null
            if (e is RestApiException){
                responseCode = e.statusCode
            }
            analyticsTracker?.let {
                val bundle = Bundle().apply {
                    putString("exception", e.message)
                }
                it.trackFeatureOpen(bundle, responseCode)
            }
            Logger.logMessage("Exception in api fetch. Status code = %s , Exception = %s", responseCode, e.toString())
            throw e
        }
        finally {
            // Records the attempt time in milliseconds whether the request succeeded or failed.
            Logger.logValue("glance.last.data.fetched.at",
                System.currentTimeMillis())
        }
        val lastUpdatedValue = processGlanceAddAndUpdate(batch)
        // -1 means no glances were stored; the stored timestamp then stays as it was.
        if (lastUpdatedValue != -1L) {
            configStore.setContentLastUpdatedAtInSecs(lastUpdatedValue)
        }
        Logger.logMessage("updating value of glance last updated at : $lastUpdatedValue")
    }

    private fun requestGlances(
        timeZone: String?,
        networkType: NetworkType,
        deviceNetworkType: NetworkType,
        lastUpdated: Long,
    ): GlanceBatchResponse? {
        check(callback != null) { "Callback not yet registered" }

        // Runs synchronously on the calling thread through execute(), and asks regionProvider for
        // the region again rather than reusing the value fetchGlances logged.
        val glanceBatchResponse = contentApiClient.getGlances(
            userId,
            lastUpdated,
            regionProvider.getRegion(),
            timeZone,
            forced,
            networkType,
            deviceNetworkType,
            System.currentTimeMillis(),
            82539,
            configApi.clientVersion,
            configApi.gpid,
            screenInfo,
            Locale.getDefault().toString(),
            null,
            null,
            apiKey).execute()
        if (glanceBatchResponse.isSuccessful)
            // A successful response may still have a null body, which processGlanceAddAndUpdate
            // treats as a null batch and answers with -1.
            return glanceBatchResponse.body()
        throw RestApiException("getGlances", glanceBatchResponse.code(), glanceBatchResponse.message())
    }

    private fun processGlanceAddAndUpdate(batch: GlanceBatchResponse?): Long {
        // Atomic because parallel coroutines update it; it starts at -1, so a batch that stores
        // nothing leaves the saved timestamp unchanged.
        val lastUpdatedAt = AtomicLong(-1)
        if (batch != null) {
            //remove glances first
            val removeGlanceIds = batch.removeGlances
            // Deletions run before the bubble check, so they are applied even when the method then
            // returns -1.
            if (removeGlanceIds != null) {
                Logger.logValue("glance.last.update.remove.glances.number",
                    removeGlanceIds.size)
                check(callback != null) { "Callback not yet registered" }
                for (removeGlanceId in removeGlanceIds) {
                    Logger.logMessage("glance remove: %s", removeGlanceId)
                    callback?.onDeleteGlance(removeGlanceId)
                }
            }
            //convert and persist glance objects
            val glanceList = batch.glances
            val bubbleDetailsMap: MutableMap<String, BubbleDetails> = HashMap()

            //create bubble details map from bubbleDetails list
            val bubbleDetailsList = batch.bubbles
            // With no bubbles, none of the batch's glances are stored.
            if (bubbleDetailsList == null || bubbleDetailsList.isEmpty()) {
                Logger.logMessage("bubbles list is null or empty. bubbleList -- $bubbleDetailsList")
                return -1
            }

            bubbleDetailsList.forEach {
                // A later bubble with the same id replaces an earlier one.
                bubbleDetailsMap[it.id] = it
            }

            val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
                Logger.logMessage("Exception while storing glances : %s", exception.toString())
            }
            // SupervisorJob stops one failed conversion from cancelling the others in this scope;
            // the handler logs exceptions that no one awaits.
            val exceptionHandlingCoroutineContext =
                Dispatchers.Default + coroutineExceptionHandler + SupervisorJob()

            val scope = CoroutineScope(exceptionHandlingCoroutineContext)
            runBlocking {
                // Each glance is converted in its own async on Dispatchers.Default, while
                // runBlocking holds the job thread until all have finished.
                val glanceDbUpdateDeferredTasks = glanceList.map { glance ->
                    scope.async {
                        try {
                            val mediaConfig = configStore.mediaConfig
                            callback?.let {
                                val contentItem = GlanceConverter.toContentHolder(
                                    glance,
                                    bubbleDetailsMap[glance.bubbleId],
                                    context,
                                    mediaConfig.useCompactAsset,
                                    mediaConfig.compactAssetMaxDelta)
                                val categoryItems = GlanceConverter.toCategories(glance)
                                it.handleGlance(contentItem, categoryItems, false)
                            }
                            // The conversions run in parallel; keep the newest time atomically.
                            lastUpdatedAt.accumulateAndGet(glance.updatedAtInSecs) { a, b -> maxOf(a, b) }
                            Logger.logStringValue("glance.last.update.add.update",
                                glance.id)
                        } catch (e: Exception) {
                            // Tags the failure with the glance id so the log shows which item
                            // broke.
                            throw FaultyGlanceException("Convert and store glance in db", e, glance.id)
                        }
                    }
                }
                // If any conversion failed, awaitAll rethrows its exception, so fetchGlances saves
                // no new timestamp.
                glanceDbUpdateDeferredTasks.awaitAll()
            }
            glanceList?.size?.let {
                Logger.logValue("glance.last.data.glances.number", it)
            }

            // Started in the same scope and not awaited, so the method can return before
            // handleAction runs; it receives true and true.
            scope.async {
                val forceFetch = false
                callback?.handleAction(!forceFetch, true)
            }
        } else {
            Logger.logMessage("glance batch is null")
        }
        // -1 for a null batch; otherwise it is the largest updatedAtInSecs among the stored
        // glances.
        return lastUpdatedAt.get()
    }
}
