package com.selrofen.app.utils

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.selrofen.app.GlanceApplication
import com.selrofen.app.activation.ActivationHandlerProvider
import com.selrofen.app.lsState.conversion.work.UserLsStateConversionWorker
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.app.service.TaglineStateSyncWorker
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.service.RegularUpdateWorker
import com.selrofen.injector.KoinInjector
import com.selrofen.utils.PictorialLogger
import dagger.hilt.android.EntryPointAccessors
import glance.appinstall.sdk.InstallComponentImpl
import glance.appinstall.sdk.InstallLifecycleImpl
import glance.content.sdk.GlanceContentSdk
import glance.internal.content.sdk.DownloadSettings
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.config.PreferencesGlanceConfigStore
import glance.internal.sdk.transport.rest.RestConfig
import glance.internal.sdk.transport.rest.UserAgentInterceptor
import glance.internal.sdk.transport.rest.config.ConfigRestApi
import glance.internal.sdk.transport.rest.config.RestConfigTransport
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.transport.LoggingTransport
import glance.internal.sdk.transport.rest.GlanceApi
import glance.internal.sdk.transport.rest.RestGlanceTransport
import glance.internal.sdk.transport.rest.RestTransportClient
import glance.sdk.AssetRequest
import glance.sdk.appinstall.AppInstallStub
import glance.sdk.appinstall.RealmeAppInstallUtils
import glance.sdk.GlanceController
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkRegistry
import glance.sdk.HeadlessAppLauncher
import glance.sdk.UserAgentConfigProvider
import glance.sdk.di.GlanceInjector
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.SdkInjector
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * App-side start-up steps of GlanceApplication and the helpers the providers, workers and
 * receivers share.
 */
object GlanceAppUtils {
    private const val TAG = "GlanceAppUtils"
    private const val INIT_JOB_ID = 52
    private const val KEY_CHECKED_AT = "glance.app.activate.checkedAt"
    private const val KEY_CHECK_INTERVAL = "glance.app.activate.check.interval.realme"
    private const val API_KEY = "selrofen-internet"

    private var glanceApiService: GlanceApiService? = null
    private var nudgeService: NudgeServiceImpl? = null

    /** The device came online after an offline start: job 52 has done its part. */
    fun onNetworkAvailable(context: Context, initializeApp: () -> Unit) {
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(INIT_JOB_ID)
        initializeApp()
    }

    fun isPlayEnabled(context: Context): Boolean = PictorialSettings(context).isPlayEnabled

    /** The lock-screen nudge invites a tap while the tappable tagline is on. */
    fun isClickNudgeEnabled(context: Context): Boolean = PictorialSettings(context).isTaglineEnabled

    /** The last cloud-control answer is still fresh (within the check interval, 24 h by default). */
    fun isActivationValid(context: Context): Boolean {
        val store = AppStoreHolder.getStore() ?: return false
        val checkedAt = store.sharedPreferences.getLong(KEY_CHECKED_AT, 0L)
        val hours = store.sharedPreferences.getLong(KEY_CHECK_INTERVAL, 24L).takeIf { it > 0 } ?: 24L
        return checkedAt > 0 && System.currentTimeMillis() - checkedAt < TimeUnit.HOURS.toMillis(hours)
    }

    private fun activationHandler(context: Context) =
        EntryPointAccessors.fromApplication(context, ActivationHandlerProvider::class.java).getActivationHandler()

    /**
     * Starts the SDK once activation allows it: directly while the last check is fresh, otherwise
     * after asking cloud control (ActivationHandler starts it, or deactivates the app).
     */
    fun initializeSdk(application: Application, messageCallback: (String) -> Unit) {
        if (isActivationValid(application)) {
            initializeGlanceSdk(application, messageCallback)
        } else {
            activationHandler(application).checkActivation(application, ActivationHandler(application, messageCallback))
        }
    }

    /**
     * Builds and starts the SDK (the sequence glance.sdk.GlanceSdk expects). The backend base URL
     * is the `glance.backend.url` setting; without it there is no backend and the SDK stays off.
     */
    fun initializeGlanceSdk(application: Application, messageCallback: (String) -> Unit) {
        if (GlanceSdkRegistry.isInitialized()) return
        val baseUrl = System.getProperty(RestConfig.BASE_URL_PROPERTY) ?: return
        PictorialLogger.logDebug(TAG, "initializing Glance SDK")
        val prefs = application.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)
        val deviceId = DataUtils.getDeviceId(application) ?: ""
        val request = AssetRequest.Builder().request.apply {
            id = baseUrl; name = baseUrl; url = API_KEY
            contentType = DataUtils.getStoredRegion(); referrer = "5.8.0"; payload = deviceId
            cacheable = false
            // The app's push-nudge holder (an SDK started over a bare Application has none).
            assetHolder = (application as? GlanceApplication)?.let {
                EntryPointAccessors.fromApplication(it, DataUtils.HelperProvider::class.java).getHelper().nudgeLsHelper
            }
        }
        val featureRegistry = FeatureRegistry(
            application.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE),
            FeatureState(false), ObserverRegistry(emptyMap())
        )
        val sdk = GlanceSdk(application, request, InstallComponentImpl(), InstallLifecycleImpl(), HeadlessAppLauncher(), featureRegistry)
        val userIdStore = UserIdStore(prefs, deviceId, null)
        val configStore = PreferencesGlanceConfigStore(prefs)
        val okHttp = OkHttpClient.Builder()
        // As the SDK's bootstrap adds it: the User-Agent that the config the registry keeps asks for (its useInterceptor).
        UserAgentConfigProvider(featureRegistry).takeIf { it.userAgentConfig?.useInterceptor == true }?.let { provider ->
            okHttp.addInterceptor(UserAgentInterceptor().also { it.context = application; it.preferences = prefs; it.configProvider = provider })
        }
        val analyticsLogger = SdkAnalyticsLogger(application, configStore)
        val restConfig = RestConfig()
        sdk.userManager = userIdStore
        sdk.appInstallManager = AppInstallStub()
        sdk.preferences = prefs
        sdk.configTransport = RestConfigTransport(
            application, RestConfig.retrofit(okHttp).create(ConfigRestApi::class.java), API_KEY,
            configStore, sdk.taskScheduler, userIdStore, analyticsLogger
        ).also { it.restConfig = restConfig }
        sdk.liveTransport = RestGlanceTransport(
            application, RestConfig.retrofit(okHttp).create(GlanceApi::class.java), API_KEY,
            sdk.taskScheduler, analyticsLogger, restConfig, userIdStore
        )
        sdk.gameTransport = RestTransportClient.create(RestConfig.baseUrl(), API_KEY, okHttp, sdk.taskScheduler, analyticsLogger, restConfig, userIdStore)
        sdk.analyticsTransports.add(LoggingTransport())
        sdk.configure(DownloadSettings.Builder(), okHttp.build())
        sdk.initialize()
        // The transports' logger reports to the analytics transports the content SDK's logger holds.
        GlanceContentSdk.analyticsTracker?.let { analyticsLogger.transports.addAll(it.transports) }
        val uiPrefs = application.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE)
        GlanceInjector.initialize(application, okHttp, baseUrl, API_KEY, featureRegistry, baseUrl, uiPrefs, userIdStore)
        // The UI SDK's graph with the vendor market's app-install helper; no host bridge is built, so that stays null.
        SdkInjector.initialize(application, uiPrefs, uiPrefs, restConfig, null, featureRegistry, RealmeAppInstallUtils(application))
        // The media player graph (player core, prefetch cache) the video screens take.
        glance.internal.sdk.commons.media.di.InjectorHolder.init(application, featureRegistry)
        // Koin, with every module list the UI SDK and feed screens resolve from.
        KoinInjector.start()
        messageCallback("app_start")
    }

    /** Schedules the periodic cloud-control activation check (kept when already scheduled). */
    fun scheduleDeferredInit(context: Context) {
        activationHandler(context.applicationContext).schedulePeriodicActivationCheck(context.applicationContext)
    }

    /** Keeps the latest push nudge for System UI, which reads it through PictorialProvider. */
    fun handlePushNudge(context: Context) {
        val holder = EntryPointAccessors.fromApplication(context, DataUtils.HelperProvider::class.java)
            .getHelper().nudgeLsHelper
        GlobalScope.launch(Dispatchers.Main) {
            holder.pushNudgeDetails.observeForever(Observer { details ->
                val store = AppStoreHolder.getStore() ?: return@Observer
                store.sharedPreferences.edit()
                    .putString("glance.push.nudge.ls", Gson().toJson(details))
                    .putString("glance.nudge.trigger.source", "fcm_push")
                    .apply()
            })
        }
    }

    fun updateRemoteConfig(context: Context, config: FirebaseRemoteConfig) {
        AppStoreHolder.getStore()?.sharedPreferences?.edit()
            ?.putString("glance.reactivation.nudge.feature.enabled", config.getString("reactivation_nudge_feature_enabled"))
            ?.apply()
        try {
            RegularUpdateWorker.schedulePeriodicWork(config.getLong("regular_update_interval"), context as GlanceApplication)
        } catch (e: Exception) {
            PictorialLogger.logError("GlanceApplication", "Error in scheduling regular update worker - ${e.message}")
        }
    }

    /** Tagline state follows the SDK's feature flag once the SDK has its config. */
    fun syncTaglineState(context: Context) {
        if (!GlanceSdkRegistry.isInitialized() || (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated <= 0) {
            TaglineStateSyncWorker.scheduleWork(context)
            return
        }
        checkTaglineStateForPw(context)
        DataUtils.updateLockscreenState(context)
    }

    /** The personal-wallpaper tagline flag takes the SDK's PW tagline feature (K3) once the config is in. */
    fun checkTaglineStateForPw(context: Context) {
        if (!GlanceSdkRegistry.isInitialized()) return
        val controller = GlanceSdkRegistry.getGlanceSdk() as GlanceController
        if (controller.configStore.configLastUpdated <= 0) return
        AppStoreHolder.getStore()?.sharedPreferences?.edit()
            ?.putBoolean("glance.pw.tagline.enabled", controller.isFeatureK3Enabled())?.apply()
    }

    fun sendSystemUiFlagsAnalytics(context: Context) {
        if (GlanceSdkRegistry.isInitialized()) {
            DataUtils.updateLockscreenState(context)
        }
    }

    /** The lock-screen type conversion runs as UserLsStateConversionWorker, which waits for the SDK. */
    fun checkTypeConversion(context: Context) {
        WorkManager.getInstance(context).enqueueUniqueWork("UserLsStateConversion", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(UserLsStateConversionWorker::class.java))
    }

    /** Parental control on: the settings' switches are locked (PreferenceStore.getParentalControlState). */
    fun handleUiToggle(context: Context, disabled: Boolean) {
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putInt("glance.parentalcontrol.state", if (disabled) 1 else 0)?.apply()
    }

    fun updateTaglineStateFlag(context: Context, enabled: Boolean) {
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putBoolean("glance.pw.tagline.enabled", enabled)?.apply()
        DataUtils.updateLockscreenState(context)
    }

    /** Keeps the view tree clear of the system bars by padding its root with their insets. */
    fun setInsetsListenerRecursive(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun registerServices(glanceApiService: GlanceApiService, nudgeService: NudgeServiceImpl) {
        this.glanceApiService = glanceApiService
        this.nudgeService = nudgeService
    }
}
