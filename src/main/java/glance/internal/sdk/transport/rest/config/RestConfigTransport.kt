package glance.internal.sdk.transport.rest.config

import android.content.Context
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.TaskParams
import glance.internal.sdk.commons.job.TaskScheduler
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.sdk.transport.rest.RestConstants
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.transport.rest.RestConfig
import glance.internal.sdk.config.GlanceConfigStore

/**
 * ConfigTransport over the backend's REST API (ConfigRestApi): every request runs as one of the
 * config jobs on the task scheduler, which retries it while the device is offline.
 */
class RestConfigTransport @JvmOverloads constructor(
    context: Context,
    api: ConfigRestApi,
    apiKey: String,
    private val configStore: GlanceConfigStore,
    private val scheduler: TaskScheduler,
    userIdStore: UserIdStore,
    /** Where failed uploads are reported (the SDK's SdkAnalyticsLogger); null reports nothing. */
    analytics: AnalyticsEventSink? = null,
) : ConfigTransport {

    private var regionProvider: RegionProvider? = null
    /** The REST settings whose UI callbacks (the render config's) get the fetched config's UI part. */
    var restConfig: RestConfig? = null
    private val activationTask = FetchActivationConfigTask(context, api, apiKey)
    private val configTask = FetchConfigTask(api, apiKey, configStore, userIdStore)
    private val dsrTask = UpdateDsrStateTask(context, api, apiKey, userIdStore).also { it.configApi = configStore }
    private val childLockTask = UpdateChildLockTask(context, api, apiKey, userIdStore).also { it.configApi = configStore }
    private val userFieldsTask = UpdateUserFieldsTask(context, analytics, userIdStore, api, apiKey).also { it.configApi = configStore }
    private val ageTask = UpdateAgeTask(context, analytics, userIdStore, api, apiKey).also { it.configApi = configStore }
    private val genderTask = UpdateGenderTask(context, analytics, userIdStore, api, apiKey).also { it.configApi = configStore }
    private val networkTask = UpdatePreferredNetworkTask().also {
        it.taskParams = preferenceTaskParams(PREFERRED_NETWORK_TASK_ID)
        it.preferencesApi = api; it.apiKey = apiKey; it.configApi = configStore
        it.analyticsReporter = analytics; it.sessionIdProvider = userIdStore
    }
    private val categoriesTask = UpdatePreferredCategoriesTask().also {
        it.taskParams = preferenceTaskParams(PREFERRED_CATEGORIES_TASK_ID)
        it.preferencesApi = api; it.apiKey = apiKey; it.configApi = configStore
        it.analyticsReporter = analytics; it.sessionIdProvider = userIdStore
    }
    private val languagesTask = UpdatePreferredLanguagesTask(analytics as? SdkAnalyticsLogger, userIdStore, api, apiKey)
        .also { it.configApi = configStore }

    init {
        scheduler.prepare(activationTask)
        scheduler.prepare(configTask)
        scheduler.prepare(dsrTask)
        scheduler.prepare(childLockTask)
        scheduler.prepare(userFieldsTask)
        scheduler.prepare(ageTask)
        scheduler.prepare(genderTask)
        scheduler.prepare(networkTask)
        scheduler.prepare(categoriesTask)
        scheduler.prepare(languagesTask)
    }

    override fun fetchActivationConfig(callback: ConfigTransport.ActivationConfigCallback) {
        activationTask.activationCallback = callback
        activationTask.regionProvider = regionProvider
        scheduler.forceSchedule(activationTask)
    }

    override fun fetchConfig(callback: ConfigTransport.GlanceCallback) {
        configTask.callback = callback
        configTask.regionProvider = regionProvider
        configTask.uiCallbacks = restConfig?.uiCallbacks.orEmpty()
        scheduler.forceSchedule(configTask)
    }

    /** The token is kept with the time it changed; the next user-data sync reports the user. */
    override fun sendFcmToken(token: String) {
        Logger.debug("sendFcmToken")
        configStore.setFcmToken(token)
        configStore.setFcmTokenLastUpdatedAt(System.currentTimeMillis())
    }

    override fun setRegionResolver(regionProvider: RegionProvider) {
        this.regionProvider = regionProvider
        activationTask.regionProvider = regionProvider
        configTask.regionProvider = regionProvider
        childLockTask.regionProvider = regionProvider
        networkTask.optionalIdProvider = regionProvider
        categoriesTask.optionalIdProvider = regionProvider
        languagesTask.optionalIdProvider = regionProvider
    }

    /** Keeps the type and sends it (UpdatePreferredNetworkTask, once the config is fetched and the EULA accepted). */
    override fun setPreferredNetworkType(networkType: Int) {
        configStore.setPreferredNetworkType(networkType)
        scheduler.forceSchedule(networkTask)
    }

    /** The languages task repeats every minute (its own params) with the ids the callback gives then. */
    override fun updatePreferredLanguages(callback: ConfigTransport.LanguagesCallback) {
        languagesTask.languagesCallback = callback
        scheduler.forceSchedule(languagesTask)
    }

    override fun updatePreferredCategories(callback: ConfigTransport.CategoriesCallback) {
        categoriesTask.categoriesCallback = callback
        scheduler.forceSchedule(categoriesTask)
    }

    override fun resetConfigRefreshInterval() {
        configStore.resetConfigUpdateWindowCount()
    }

    private fun preferenceTaskParams(taskId: Int) = TaskParams().apply {
        id = taskId
        requiresNetwork = true
        networkType = -1
        retryable = true
        initialDelayForRetryable = RestConstants.RETRYABLE_INITIAL_DELAY
        numRetries = 10
        backOffPolicy = 2
    }

    /** Sends the user's DSR and child-lock state again and records when that was requested. */
    override fun syncUserData() {
        scheduler.forceSchedule(dsrTask)
        scheduler.forceSchedule(childLockTask)
        configStore.setUserDataLastSyncedAt(System.currentTimeMillis())
    }

    /** Uploads the age the user gave (ConfigApi.ageData). */
    override fun sendAgeData() {
        scheduler.forceSchedule(ageTask)
    }

    /** Uploads the gender the user gave (ConfigApi.genderData). */
    override fun sendGenderData() {
        scheduler.forceSchedule(genderTask)
    }

    /** Sends the tagline, lock screen and System UI state the user has now. */
    override fun sendUserFieldsStatuses(tappableTaglineEnabled: Boolean, lockscreenState: String?, systemUiVersion: String?) {
        userFieldsTask.tappableTaglineEnabled = tappableTaglineEnabled
        userFieldsTask.lockscreenState = lockscreenState
        userFieldsTask.systemUiVersion = systemUiVersion
        scheduler.forceSchedule(userFieldsTask)
    }

    private companion object {
        // Ours: the first commit gives these two tasks no params.
        const val PREFERRED_NETWORK_TASK_ID = 35683567
        const val PREFERRED_CATEGORIES_TASK_ID = 35683569
    }
}
