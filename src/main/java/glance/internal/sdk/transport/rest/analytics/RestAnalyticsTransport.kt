/*
 * Implements the SDK's analytics transport over REST. Each log or send method checks whether the
 * EULA is accepted through ConfigApi; if it is, the event is saved in AnalyticsStore, and if not,
 * the method only logs that the event was dropped. Uploads are made by job tasks that initialize
 * builds around the same store and API client and prepares with JobSchedulerRouter; start
 * schedules them and stop cancels the main and periodic ones. ConfigApi and the region provider
 * arrive through setters, so the order the code needs is setConfigApi, setRegionResolver,
 * initialize, then start. The companion create builds the Retrofit client.
 */
package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import android.os.Bundle
import glance.internal.content.sdk.analytics.EventDescriptor
import glance.internal.content.sdk.analytics.SdkFailureEvent
import glance.internal.content.sdk.transport.AnalyticsTransport
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.JobSchedulerRouter
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.analytics.eventbus.events.RenderEvent
import glance.sdk.analytics.eventbus.events.SdkEvent
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.sdk.feature_registry.FeatureRegistry
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class RestAnalyticsTransport
constructor(
        private val context: Context,
        private val apiKey: String,
        private val eventDao: AnalyticsStore,
        private val apiClient: AnalyticsApiClient,
        jobScheduler: JobSchedulerRouter,
        private val restConfigClient: RestConfig,
        private val featureRegistry: FeatureRegistry,
        userManager: UserManager
) : AnalyticsTransport {
    private val jobScheduler: JobSchedulerRouter = jobScheduler
    private val userManager: UserManager = userManager
    // These task fields stay null until initialize runs, and every method that uses them with !!
    // throws NullPointerException if it is called earlier.
    private var analyticsTask: AnalyticsTask? = null
    private var disabledStateTask: AnalyticsTask? = null
    private var networkTask: NetworkTask? = null
    // Set only by setRegionResolver, and initialize dereferences it for the diagnostics task.
    private var regionResolver: RegionProvider? = null
    private var periodicTask: PeriodicTask? = null
    private var diagnosticsTask: DiagnosticsTask? = null
    /** Uploads the live modules' analytics events. */
    private val dorririxAnalyticsTask by lazy { DorririxAnalyticsTask(context, featureRegistry) }
    /** Uploads the shop tab's analytics events (its Koin graph keyed by this user, as the shop tab's host starts it). */
    private val shopAnalyticsTask by lazy { ShopAnalyticsTask(context, featureRegistry, userManager.getUserId()) }
    // Set only by setConfigApi. Every EULA check dereferences it with !!, so logging anything
    // before setConfigApi throws.
    private var configApi: ConfigApi? = null
    private var contentConfigStore: ContentConfigStore? = null

    // Every ad event is stored under the single type "adEvent"; eventName appears only in the log
    // line, not in the stored row.
    override fun sendAdEvent(eventName: String, bundle: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug(
                    "Log event: %s#%s, bundle: %s",
                    "adEvent",
                    eventName,
                    bundle
            )
            eventDao.saveEvent("adEvent", bundle)
        } else {
            Logger.debug(
                    "EULA is not accepted, dropping eventType: %s#%s, bundle: %s",
                    "adEvent",
                    eventName,
                    bundle
            )
        }
    }

    // Like sendAdEvent, the stored type is always the fixed "engagement_event", and eventName is
    // only logged.
    override fun sendEngagementEvent(eventName: String, bundle: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug(
                    "Log event: %s#%s, bundle: %s",
                    "engagement_event",
                    eventName,
                    bundle
            )
            eventDao.saveEvent("engagement_event", bundle)
        } else {
            Logger.debug(
                    "EULA is not accepted, dropping eventType: %s#%s, bundle: %s",
                    "engagement_event",
                    eventName,
                    bundle
            )
        }
    }

    // Stores the descriptor's eventName as the type and keeps the event string as it is, without
    // serializing it again.
    override fun logEventWithString(eventType: EventDescriptor, event: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug("Log event: %s, bundle: %s", eventType, event)
            eventDao.saveEvent(eventType.eventName, event)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s, bundle: %s", eventType, event)
        }
    }

    // Serializes the failure event to JSON with false as the second argument, unlike logSdkEvent,
    // and stores it under the event's own eventName.
    override fun logSdkFailureEvent(event: SdkFailureEvent) {
        if (configApi!!.isEulaAccepted) {
            val serializedEvent = JsonSerializer.serialize(event, false)
            Logger.debug("Log event: %s, data: %s", event.eventName, serializedEvent)
            eventDao.saveEvent(event.eventName, serializedEvent)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s", event)
        }
    }

    /**
     * Delete the unsent events
     */
    override fun clear() {
        Logger.info("clear()")
        // Every row was created before Long.MAX_VALUE, so this drops all unsent events at once,
        // through the same open database that eventDao and the tasks keep using.
        eventDao.removeAnalyticsCreatedBefore(Long.MAX_VALUE)
    }

    // The Bundle is passed to the store unconverted, so its encoding is decided by
    // AnalyticsStore.saveBundle.
    override fun logEventWithBundle(eventType: EventDescriptor, bundle: Bundle) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug("Log event: %s, bundle: %s", eventType, bundle)
            eventDao.saveBundle(bundle, eventType.eventName)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s, bundle: %s", eventType, bundle)
        }
    }

    // Queues the network task at once instead of waiting for a scheduled run; initialize must have
    // created it.
    override fun sendInteractionsData() {
        jobScheduler.scheduleAsync(networkTask!!)
    }

    override fun logBeacon(eventType: String, bundle: Bundle) {
    }

    // Disabled-state events are saved through addDisabledAnalytics, and the disabled-state task
    // built in initialize uploads them. An upload is queued right away only while Glance is
    // disabled: with isGlanceEnabled false, disabledStateTask is scheduled, and with true the
    // event is only stored.
    override fun logDisabledStateEvent(eventType: String, bundle: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug("Log event: logDisabledStateEvent %s, bundle: %s", eventType, bundle)
            eventDao.addDisabledAnalytics(eventType, bundle)
            if (!configApi!!.isGlanceEnabled) {
                jobScheduler.scheduleAsync(disabledStateTask!!)
            }
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s, bundle: %s", eventType, bundle)
        }
    }

    // ONLINE_FEED events are discarded before the EULA check, so they are never stored, whatever
    // the EULA state.
    override fun logEvent(eventType: String, event: String, mode: Mode) {
        // Filtering out ONLINE_FEED events.
        if (mode == Mode.ONLINE_FEED) {
            return
        }
        if (configApi!!.isEulaAccepted) {
            Logger.debug("Log event: %s, bundle: %s", eventType, event)
            eventDao.saveEvent(eventType, event)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s, bundle: %s", eventType, event)
        }
    }

    // As with ads and engagement, every gaming event is stored under the fixed type "gaming", and
    // eventName is only logged.
    override fun sendGamingEvent(eventName: String, bundle: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug(
                    "Log event: %s#%s, bundle: %s",
                    "gaming",
                    eventName,
                    bundle
            )
            eventDao.saveEvent("gaming", bundle)
        } else {
            Logger.debug(
                    "EULA is not accepted, dropping eventType: %s#%s, bundle: %s",
                    "gaming",
                    eventName,
                    bundle
            )
        }
    }

    override fun setContentConfigStore(contentConfigStore: ContentConfigStore) {
        this.contentConfigStore = contentConfigStore
    }

    override fun logRenderEvent(event: RenderEvent) {
        if (configApi!!.isEulaAccepted) {
            val serializedEvent = JsonSerializer.serialize(event, false)
            Logger.debug("Log event: %s, data: %s", event.eventName, serializedEvent)
            eventDao.saveEvent(event.eventName, serializedEvent)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s", event)
        }
    }

    // Wraps the caller's bundle under "values", next to eventType and time, and stores the wrapper
    // under the fixed type "custom_event". For example, type "x" at time 1000 is stored as
    // {eventType=x, time=1000, values={...}}.
    override fun sendCustomEvent(timestamp: Long, customEventBundle: Bundle, eventType: String) {
        if (configApi!!.isEulaAccepted) {
            Logger.debug("Log event: %s, bundle: %s", eventType, customEventBundle)
            val bundle = Bundle()
            bundle.putString("eventType", eventType)
            bundle.putLong("time", timestamp)
            bundle.putBundle("values", customEventBundle)
            eventDao.saveBundle(bundle, "custom_event")
        } else {
            Logger.debug(
                    "EULA is not accepted, dropping eventType: %s, bundle: %s",
                    eventType,
                    customEventBundle
            )
        }
    }

    override fun identify(userId: String) {
    }

    // Passes the same ConfigApi to the REST config client as well, so both read the same settings.
    override fun setConfigApi(configApi: ConfigApi) {
        this.configApi = configApi
        restConfigClient.configApi = configApi
    }

    override fun setPreferredNetworkType(networkType: Int) {
        Logger.debug("setPreferredNetworkType : %d", networkType)
        val networkTypeForAnalytics = networkTypeForAnalytics()
        // Compares the task's current type with the one networkTypeForAnalytics resolves from
        // ConfigApi. The task is rescheduled only when the two differ, so repeated calls with no
        // change do nothing.
        if (analyticsTask!!.taskParams.networkType != networkTypeForAnalytics) {
            Logger.debug("setNetworkType(%s)", networkTypeForAnalytics)
            analyticsTask!!.taskParams.networkType = networkTypeForAnalytics
            jobScheduler.reschedule(analyticsTask!!)
        }
    }

    override fun setRegionResolver(regionResolver: RegionProvider) {
        this.regionResolver = regionResolver
    }

    // Both upload tasks get their network type from ConfigApi before any scheduling.
    // disabledStateTask is configured here but is scheduled only later, from
    // logDisabledStateEvent.
    override fun start() {
        val analyticsNetworkType = networkTypeForAnalytics()
        Logger.debug(
                "setNetworkType(%s)",
                analyticsNetworkType
        )
        analyticsTask!!.taskParams.networkType = analyticsNetworkType
        val disabledStateNetworkType = networkTypeForAnalytics()
        Logger.debug(
                "setNetworkType(%s)",
                disabledStateNetworkType
        )
        disabledStateTask!!.taskParams.networkType = disabledStateNetworkType
        // The feature flag picks forceSchedule over scheduleAsync for the main and periodic tasks.
        // The live-module and shop tasks are queued asynchronously either way.
        if (featureRegistry.forceSchedulePeriodicFeature.isEnabled) {
            jobScheduler.forceSchedule(analyticsTask!!)
            jobScheduler.forceSchedule(periodicTask!!)
        } else {
            jobScheduler.scheduleAsync(analyticsTask!!)
            jobScheduler.scheduleAsync(periodicTask!!)
        }
        jobScheduler.scheduleAsync(dorririxAnalyticsTask)
        // The lazy shop task reads the user id only once, when it is first created, so a later
        // change of user does not reach it.
        jobScheduler.scheduleAsync(shopAnalyticsTask)
    }

    /**
     * Unregister from running tasks
     */
    override fun stop() {
        // Cancels only the main and periodic tasks; the network, disabled-state, diagnostics,
        // live-module and shop tasks are not cancelled here.
        jobScheduler.cancel(analyticsTask!!)
        jobScheduler.cancel(periodicTask!!)
    }

    override fun logSdkEvent(event: SdkEvent) {
        if (configApi!!.isEulaAccepted) {
            // Serialized with true as the second argument, unlike render and failure events, and
            // stored under eventType rather than eventName.
            val serializedEvent = JsonSerializer.serialize(event, true)
            Logger.debug("Log event: %s, data: %s", event.eventType, serializedEvent)
            eventDao.saveEvent(event.eventType, serializedEvent)
        } else {
            Logger.debug("EULA is not accepted, dropping Log event: %s", event)
        }
    }

    override fun logAppPackageAgg(event: glance.internal.content.sdk.AppPackageAggEvent, json: String) {
        // The json string is stored as given under the fixed type "app_package_agg", and nothing
        // is logged in either case.
        if (configApi!!.isEulaAccepted) eventDao.saveEvent("app_package_agg", json)
    }

    /** Collect the diagnostics data and push to the server */
    override fun sendDiagnostics() {
        // Forces a diagnostics run through the task prepared in initialize, instead of queueing it
        // asynchronously.
        jobScheduler.forceSchedule(diagnosticsTask!!)
    }

    /**
     * Creates the analytics tasks and prepares them with the job scheduler
     */
    override fun initialize() {
        // Both sources read the same AnalyticsStore; one feeds unsent events to analyticsTask and
        // the other feeds disabled-state events to disabledStateTask, so one task class serves
        // both queues.
        val dataSource = UnsentAnalyticsSource(eventDao)
        val disabledDataSource = DisabledStateAnalyticsSource(eventDao)
        // The tasks receive configApi as it stands at this moment, so setConfigApi has to run
        // before initialize for the tasks to see it.
        analyticsTask = AnalyticsTask(
                context, this, eventDao, dataSource, apiClient, apiKey, configApi, userManager
        )
        disabledStateTask = AnalyticsTask(
                context, this, eventDao, disabledDataSource, apiClient, apiKey, configApi, userManager
        )
        networkTask = NetworkTask(
                context, eventDao, apiClient, apiKey, configApi, regionResolver, userManager
        )

        if (regionResolver != null) {
            disabledStateTask!!.regionProvider = regionResolver!!
            analyticsTask!!.regionProvider = regionResolver!!
        }
        // regionResolver!! throws here when setRegionResolver has not been called, so initialize
        // needs a region provider in every case.
        diagnosticsTask =
                DiagnosticsTask(
                        context, apiClient, apiKey, configApi!!, regionResolver!!, userManager
                )
        // The stale-event age comes from the feature registry in days and is converted to
        // milliseconds. For example, if selectInt yields 45, the cutoff is 45 × 86,400,000 =
        // 3,888,000,000 ms.
        periodicTask =
                PeriodicTask(
                        eventDao,
                        TimeUnit.DAYS.toMillis(
                                featureRegistry
                                        .staleAnalyticsAge
                                        .selectInt(45)
                                        .toLong()
                        )
                )
        // Every task is prepared with the scheduler here, before start or any send method
        // schedules it. The two lazy tasks are created at their first access below.
        jobScheduler.prepare(analyticsTask!!)
        jobScheduler.prepare(disabledStateTask!!)
        jobScheduler.prepare(periodicTask!!)
        jobScheduler.prepare(networkTask!!)
        jobScheduler.prepare(diagnosticsTask!!)
        jobScheduler.prepare(dorririxAnalyticsTask)
        jobScheduler.prepare(shopAnalyticsTask)
    }

    /** ContentUtils.getNetworkTypeForAnalytics (ContentUtils is not built): the analytics network type, else the preferred one. */
    private fun networkTypeForAnalytics(): Int = configApi!!.preferredNetworkTypeForAnalytics ?: configApi!!.preferredNetworkType

    companion object {

        fun create(
                context: Context,
                database: AnalyticsRoomDatabase,
                baseUrl: String,
                apiKey: String,
                httpBuilder: OkHttpClient.Builder,
                scheduler: JobSchedulerRouter,
                restConfig: RestConfig,
                featureRegistry: FeatureRegistry,
                eulaAccepted: Boolean,
                userManager: UserManager
        ): RestAnalyticsTransport {
            // One store wraps the database's DAO, and this same instance backs every log method
            // and every task that the transport builds.
            val eventDao = AnalyticsStore(database.analyticsDao())
            // Each call to create builds its own OkHttp client from the given builder and its own
            // Retrofit instance.
            val okHttpClient = httpBuilder.build()
            val retrofitBuilder = Retrofit.Builder()
            // Retrofit's baseUrl throws IllegalArgumentException when the string is not a valid
            // HTTP URL. Relative endpoint paths resolve against it only if it ends with a slash.
            retrofitBuilder.baseUrl(baseUrl)
            // Jackson converts request and response bodies for every call made through
            // AnalyticsApiClient.
            retrofitBuilder.addConverterFactory(JacksonConverterFactory.create())
            retrofitBuilder.client(okHttpClient)
            val apiClient = retrofitBuilder.build().create(AnalyticsApiClient::class.java)
            return RestAnalyticsTransport(
                    context,
                    apiKey,
                    eventDao,
                    apiClient,
                    scheduler,
                    restConfig,
                    featureRegistry,
                    userManager
            )
        }
    }
}
