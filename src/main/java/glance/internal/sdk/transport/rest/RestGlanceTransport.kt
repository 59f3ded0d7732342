/*
 * Fetches content over the network by running three job objects, created once in the constructor,
 * through a shared task scheduler: a content fetch, an interaction fetch and a content sync.
 * Setters push the config store, config API and region provider into those jobs, and callers
 * attach listeners before a job is scheduled. setContentConfigStore and setConfigApi must run
 * before updateSettings, which reads both. updateSettings applies the rate limiter, then picks an
 * initial delay from how recently content was updated, then force-schedules the fetch job. Nothing
 * is served locally: streams are unsupported and no key is reported as cached.
 */
package glance.internal.sdk.transport.rest

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import glance.internal.content.sdk.RateLimiter
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.transport.ContentTransport
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.JobSchedulerRouter
import glance.internal.sdk.commons.job.TaskScheduler
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.ui.sdk.handler.AppMetaHandler.AppMetaCallback
import java.io.InputStream
import java.util.Random
import java.util.concurrent.TimeUnit

class RestGlanceTransport(
    context: Context,
    private val session: GlanceApi,
    tag: String,
    jobScheduler: JobSchedulerRouter,
    analyticsManager: SdkAnalyticsLogger,
    private val restConfig: RestConfig,
    store : UserIdStore
) : ContentTransport {

    /**
     * Source of the random delay added to fetches in updateSettings.
     */
    private val random = Random()
    private var configApi: ConfigApi? = null
    private val contentJob: FetchGlancesTask
    private val callbackJob: GlanceInteractionsJob
    private val syncJob: ContentSyncJob
    private lateinit var configStore: ContentConfigStore
    private var configHolder: UserManager? = null
    private val jobScheduler: TaskScheduler = jobScheduler
    private val analyticsManager: AnalyticsEventSink = analyticsManager

    /**
     * Each job is prepared with the scheduler once here; later calls only force-schedule,
     * reschedule or cancel these same instances.
     */
    init {
        // The content job gets the user id read at construction time, while the other two jobs get
        // the store itself.
        contentJob = FetchGlancesTask(context, session, tag, store.getUserId(), analyticsManager)
        callbackJob = GlanceInteractionsJob(session, tag, store)
        syncJob = ContentSyncJob(session, tag, store)
        jobScheduler.prepare(contentJob)
        jobScheduler.prepare(callbackJob)
        jobScheduler.prepare(syncJob)
    }

    override fun registerCallback(callback: ContentTransport.ContentCallback?) {
        contentJob.callback = callback
    }

    override fun updateSettings(
        isPolling: Boolean?,
        rateLimiter: RateLimiter,
        screenWidth: Int?
    ) {
        Logger.info("fetchGlances()")
        val now = System.currentTimeMillis()

        // check rate limit
        val rateLimitWindowMillis = if (isPolling == true) configStore.pollingMaxRequestsInWindow else configStore.appKillMaxRequestsInWindow
        val isAllowed = rateLimiter.allow(rateLimitWindowMillis, System.currentTimeMillis())
        // When the limiter refuses, nothing is scheduled and the job's source and delay keep their
        // previous values.
        if (!isAllowed) return

        val task = contentJob
        task.source = if (isPolling == true) "polling" else "others"
        val lastUpdatedTimeMillis = TimeUnit.SECONDS.toMillis(configStore.contentLastUpdatedInSecs)
        val isHighlightsUpgrade: Boolean = configStore.isHighlightsUpgrade
        val taskParams = task.taskParams

        // The recent-content branch runs only when no highlights upgrade is pending and the last
        // update is not in the future; otherwise control falls through to the reset path below.
        if (!isHighlightsUpgrade && lastUpdatedTimeMillis <= now) {
            val fetchContentNoDelayWindowMillis = configStore.fetchContentNoDelayWindowInMillis
            Logger.info("lastUpdatedTimeMillis : %d, fetchContentNoDelayWindowMillis : %d, now : %d", lastUpdatedTimeMillis, fetchContentNoDelayWindowMillis, now)
            // A zero timestamp means no recorded update. Example: a last update 30,000 ms ago with
            // a 60,000 ms window takes this branch, while one 90,000 ms ago falls through.
            if (lastUpdatedTimeMillis != 0L && (now - lastUpdatedTimeMillis) <= fetchContentNoDelayWindowMillis) {
                if (task.source == "others"
                    || (task.source == "polling" && configStore.canPollWithDelay)) {
                    // Random.nextInt throws unless apiInitialDelayLimitInSecs is positive. With a
                    // limit of 60, the delay is 0 to 59 whole seconds plus 0 to 999 ms, so at most
                    // 59,999 ms.
                    val initialDelayInMills = TimeUnit.SECONDS.toMillis(random.nextInt(configApi!!.apiInitialDelayLimitInSecs).toLong()) + random.nextInt(1000)
                    Logger.info("Fetching content with delay of %d ms: ", initialDelayInMills)
                    taskParams.initialDelay = initialDelayInMills
                    taskParams.networkType = configApi!!.preferredNetworkType
                    jobScheduler.forceSchedule(task)
                    return
                }
                // Reached only for polling when canPollWithDelay is false.
                Logger.info("Fetching content with no delay")
                taskParams.initialDelay = 0
                taskParams.networkType = configApi!!.preferredNetworkType
                jobScheduler.forceSchedule(task)
                return
            }
        }
        Logger.info("Fetching content without delay")
        // Used for highlights upgrades and for content that is missing, stale or stamped in the
        // future. This path also clears both upgrade flags and the download counters, so a later
        // call with recent content can take the branch above.
        taskParams.initialDelay = TimeUnit.SECONDS.toMillis(configApi!!.fetchGlanceTaskInitialDelayInSec).toLong()
        configStore.setIsHighlightsUpgrade(false)
        configStore.setHighlightsDatabaseUpgrade(false)
        configStore.resetDownloadCounters()
        taskParams.networkType = configApi!!.preferredNetworkType
        jobScheduler.forceSchedule(task)
    }

    /**
     * Always false, and isCached is likewise always false, because this transport only fetches
     * from the network.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun openStream(key: String?, format: Int, dimensions: Uri?): InputStream {
        throw UnsupportedOperationException("RestGlanceTransport is not offline")
    }

    /**
     * Cancels the content and interaction jobs but leaves the sync job and the attached callbacks
     * in place; release is what clears the callbacks.
     */
    override fun clear() {
        if (jobScheduler != null) {
            if (contentJob != null) {
                jobScheduler.cancel(contentJob)
            }
            if (callbackJob != null) {
                jobScheduler.cancel(callbackJob)
            }
        }
    }

    override fun initialize() {
        Logger.debug("initialize()")
        contentJob.initialize()
    }

    override fun setContentConfigStore(configStore: ContentConfigStore) {
        this.configStore = configStore
        contentJob.configStore = configStore
    }

    override fun prepare() {
        contentJob.fetch(true)
    }

    override fun isCached(key: String?): Boolean {
        return false
    }

    /**
     * The sync job is not set here; loadContent copies the current configApi into it each time it
     * schedules.
     */
    override fun setConfigApi(configApi: ConfigApi) {
        this.configApi = configApi
        restConfig.configApi = configApi
        analyticsManager.setConfigApi(configApi)
        contentJob.configApi = configApi
        callbackJob.configApi = configApi
    }

    /**
     * Reschedules only when the value changes. The next updateSettings overwrites this value with
     * the config API's preferred network type.
     */
    override fun setPreferredNetworkType(networkType: Int) {
        Logger.debug("setPreferredNetworkType : %d", networkType)
        val task = contentJob
        if (task.taskParams.networkType != networkType) {
            task.taskParams.networkType = networkType
            jobScheduler.reschedule(task)
        }
    }

    override fun setRegionResolver(regionResolver: RegionProvider) {
        contentJob.regionProvider = regionResolver
        callbackJob.regionProvider = regionResolver
        syncJob.regionProvider = regionResolver
    }

    override fun start() {
        Logger.debug("start()")
    }

    /**
     * Only the content job is cancelled, and a failure is logged rather than passed to the caller.
     */
    override fun stop() {
        Logger.debug("stop()")
        try {
            jobScheduler.cancel(contentJob)
        } catch (e: Exception) {
            Logger.error(e, "Exception in cancel jobs")
        }
    }

    /**
     * The one shared sync job is changed in place, so each call replaces the key, params and
     * callback set by the previous call.
     */
    override fun loadContent(callback: AppMetaCallback, key: String, params: ArrayMap<*, *>?) {
        syncJob.key = key
        syncJob.params = params
        syncJob.callback = callback
        syncJob.configApi = configApi
        jobScheduler.forceSchedule(syncJob)
    }

    /**
     * The listener and id provider stay on the job until release clears them.
     */
    override fun fetchLiveInteractions(listener: ContentTransport.InteractionListener, idStore: ContentTransport.IdsProvider) {
        callbackJob.listener = listener
        callbackJob.idStore = idStore
        jobScheduler.forceSchedule(callbackJob)
    }

    /**
     * Drops the listener references without cancelling anything; clear and stop do the cancelling.
     */
    override fun release() {
        if (contentJob != null) {
            contentJob.callback = null
        }
        if (callbackJob != null) {
            callbackJob.listener = null
            callbackJob.idStore = null
        }
    }

}
