/*
 * Sets up the process at start. It registers a local broadcast receiver, gives WebView its own
 * data directory when several running processes share this process name, and installs a shared
 * preference store. SDK setup runs through initializeApp. That happens at once when Firebase has
 * apps, or later from networkCallback when the device was offline at start. initializeApp passes
 * setGlanceValue as a callback to GlanceAppUtils.initializeSdk. initSdk runs directly if the
 * registry is already initialized, or otherwise from SdkReadyObserver once the initialized state
 * turns true. Most steps run in separate GlobalScope coroutines on Dispatchers.IO, so they are not
 * ordered against one another.
 */
package com.selrofen.app

import android.app.ActivityManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.util.Log
import android.webkit.WebView
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.selrofen.GlanceInitJobService
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.app.service.RtfWorker
import com.selrofen.app.service.Type2ToType1Receiver
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.service.NotificationDispatcher
import com.selrofen.data.store.PreferenceStore
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.SentryInitializer
import com.selrofen.utils.helper.NetworkHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.HiltAndroidApp
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltAndroidApp
class GlanceApplication :
    GlanceBaseApplication(),
    Configuration.Provider {

    /**
     * Hilt injects this during super.onCreate(), so it can be read from onCreate only after that
     * call.
     */
    @Inject
    lateinit var sentryInitializer: SentryInitializer

    /**
     * Lazy and held by the application, so updateGlanceStatus and registerServices in
     * initializeApp use the same instance.
     */
    private val glanceApiService: GlanceApiService by lazy { GlanceApiService() }

    /**
     * The same instance is used by scheduleWorkers and handed to registerServices in
     * initializeApp.
     */
    private val nudgeService: NudgeServiceImpl by lazy { NudgeServiceImpl() }

    // Network callback to initialize App when device gets online
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Called for each network that becomes available after registration, not just once.
        // GlanceAppUtils.onNetworkAvailable decides whether initializeApp actually runs.
        override fun onAvailable(network: Network) {
            GlanceAppUtils.onNetworkAvailable(applicationContext) { initializeApp() }
        }
    }

    /**
     * WorkManager reads this when it initializes on demand through Configuration.Provider.
     * Initialization errors go to WorkManagerInitErrorLogger.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setInitializationExceptionHandler(WorkManagerInitErrorLogger())
            .build()

    /**
     * getSharedPreferences returns the same instance for a given name, so separate PreferenceStore
     * objects share the "com.selrofen.internet" state.
     */
    fun createPreferenceStore(): PreferenceStore {
        val sharedPreferences = getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE)
        return PreferenceStore(sharedPreferences)
    }

    override fun onCreate() {
        super.onCreate()
        com.dorririx.surface.lockscreenInjector.Injector.initialize(this)
        // Wrapped so that a failed registration does not stop the rest of onCreate.
        try {
            val filter = IntentFilter()
            filter.addAction("com.selrofen.app.type2.type1.enable")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(Type2ToType1Receiver(), filter)
        } catch (t: Throwable) {
            // Registration failures are ignored.
        }

        // Counts running processes whose name equals this one. If runningAppProcesses is null the
        // count stays 0 and no suffix is set. For example, two entries with the same name give
        // nbProcess 2, so this process's pid becomes the WebView suffix.
        val currentProcess = Application.getProcessName()
        var nbProcess = 0
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = manager.runningAppProcesses
        appProcesses?.let {
            for (appProcess in appProcesses) {
                if (appProcess.processName == currentProcess) {
                    nbProcess++
                }
            }
        }
        if (nbProcess > 1) {
            // Several processes share this name; give each its own WebView data directory
            try {
                // This must run before any WebView is created in the process, otherwise the
                // platform throws IllegalStateException. The catch logs that case.
                WebView.setDataDirectorySuffix(android.os.Process.myPid().toString())
            } catch (e: Exception) {
                Logger.e(e, "Exception in adding suffix to data directory.")
            }
        }

        // The connectivity check runs off the main thread. When offline, it both registers
        // networkCallback and schedules a job, so either route can react once a network appears.
        GlobalScope.launch(Dispatchers.IO) {
            val connectivityManager =
                applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (!NetworkHelper.isNetworkConnected(applicationContext)) {
                val builder = NetworkRequest.Builder()
                try {
                    connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
                    withContext(Dispatchers.IO) {
                        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                        val componentName =
                            ComponentName(packageName, GlanceInitJobService::class.java.name)
                        // The job has id 52 and any network type, so it runs only once some
                        // network is available. Scheduling the same id again replaces a pending
                        // job with that id.
                        val info =
                            JobInfo.Builder(52, componentName).setRequiredNetworkType(
                                JobInfo.NETWORK_TYPE_ANY
                            ).build()
                        scheduler.schedule(info)
                    }
                } catch (e: Exception) {
                    Logger.e(e, "Exception in registering Network callback")
                }
            }
        }

        PictorialLogger.enabled = false

        // Installed synchronously in onCreate, before initializeApp is started below.
        val ds = createPreferenceStore()
        AppStoreHolder.instance =
            AppStoreHolder(this@GlanceApplication, ds)

        FirebaseApp.initializeApp(this@GlanceApplication)
        // This path runs initializeApp only when Firebase initialization produced at least one
        // app.
        if (FirebaseApp.getApps(this@GlanceApplication).isNotEmpty()) {
            initializeApp()
        }

        GlanceAppUtils.scheduleDeferredInit(this)

        val context: Context = applicationContext
        // The context is captured before the launch, and Sentry setup runs in the background so
        // onCreate does not wait for it.
        GlobalScope.launch(Dispatchers.IO) {
            sentryInitializer.init(context)
        }
    }

    /**
     * Waits 500 ms and then reads "glance.app.started", which defaults to true. The first time it
     * is true, the flag is cleared. If the SDK is initialized at that moment, status is reported
     * and workers are scheduled; if not, the flag is still cleared and those steps are skipped.
     * The analytics, re-enable and dispatch steps below run on every call.
     */
    private fun setGlanceValue(source: String) {
        GlobalScope.launch(Dispatchers.IO) {
            delay(500L)
            val ds = createPreferenceStore()
            if (ds.sharedPreferences.getBoolean("glance.app.started", true)) {
                ds.sharedPreferences.edit()
                    .putBoolean("glance.app.started", false)
                    .apply()
                if (GlanceSdkRegistry.isInitialized()) {
                    updateGlanceStatus(source)
                    scheduleWorkers()
                }
            }
            GlanceAppUtils.sendSystemUiFlagsAnalytics(this@GlanceApplication)
            // Re-enables only when the "glance.enable.on.restart" flag is set and the registry is
            // initialized.
            if (ds.sharedPreferences.getBoolean(
                    "glance.enable.on.restart",
                    false
                ) && GlanceSdkRegistry.isInitialized()
            ) {
                GlanceSdkRegistry.getGlanceSdk().enableGlance(getString(com.selrofen.data.R.string.region_change))
            }
            if (GlanceSdkRegistry.isInitialized()) {
                NotificationDispatcher.dispatch(this@GlanceApplication)
            }
        }
    }

    /**
     * Uses a new MainScope but runs on the IO dispatcher. When play is enabled it shuts down the
     * SDK; otherwise it marks the EULA as rejected. The referrer and the flag are then sent
     * through glanceApiService.
     */
    private fun updateGlanceStatus(refferer: String) {
        MainScope().launch(Dispatchers.IO) {
            val isPlayEnabled = GlanceAppUtils.isPlayEnabled(this@GlanceApplication)
            if (isPlayEnabled) {
                DataUtils.shutdownSdk(this@GlanceApplication)
            } else {
                GlanceSdkRegistry.getGlanceSdk().eulaRejected()
            }
            glanceApiService.setGlanceStatus(
                refferer,
                isPlayEnabled,
                this@GlanceApplication.applicationContext
            )
            val bundle = BridgeSdkUtils.queryBridge(
                this@GlanceApplication,
                "GET_KILLSWITCH_STATE"
            )
            bundle?.getString("key")
                ?.toInt()
        }
    }

    /**
     * Waits 1 s first. When play is enabled it schedules and restarts the nudge. Otherwise it
     * waits 5 s more, 6 s in total, before cancelling.
     */
    private fun scheduleWorkers() {
        GlobalScope.launch(Dispatchers.IO) {
            nudgeService.apply {
                delay(1000L)
                if (GlanceAppUtils.isPlayEnabled(this@GlanceApplication)) {
                    scheduleNudgeWorker(this@GlanceApplication)
                    restartNudgeSchedule(this@GlanceApplication)
                } else {
                    delay(5000L)
                    cancelNudge(this@GlanceApplication)
                }
            }
        }
    }

    fun initSdk() {

        PictorialLogger.logDebug(
            tag = GlanceApplication::class.simpleName
                ?: "",
            msg = "Glance SDK initialized successfully"
        )
        // The XML defaults are set before the fetch starts. The fetched values reach
        // updateRemoteConfig only when fetchAndActivate succeeds.
        val firebaseConfig = FirebaseRemoteConfig.getInstance()
        val defaultConfigFile = com.selrofen.R.xml.remote_config_defaults

        firebaseConfig.setDefaultsAsync(defaultConfigFile)
        firebaseConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                GlanceAppUtils.updateRemoteConfig(this, firebaseConfig)
            }
        }
        val workManager = WorkManager.getInstance(this)
        // A unique name with the UPDATE policy means repeated initSdk calls update the one daily
        // RtfWorker entry instead of adding duplicates.
        workManager.enqueueUniquePeriodicWork(
            "UpdateRtf",
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest.Builder(RtfWorker::class.java, Duration.ofDays(1)).build()
        )
        GlanceAppUtils.syncTaglineState(this)
    }

    /**
     * Can be reached from onCreate and from each network callback that GlanceAppUtils lets
     * through, and every call starts a new coroutine. When the registry is not yet initialized,
     * the observer is added on Main because observeForever must be called on the main thread.
     */
    private fun initializeApp() {
        GlobalScope.launch(Dispatchers.IO) {
            GlanceAppUtils.handlePushNudge(this@GlanceApplication)
            GlanceAppUtils.initializeSdk(this@GlanceApplication) { source -> setGlanceValue(source) }
            if (GlanceSdkRegistry.isInitialized()) {
                initSdk()
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    GlanceSdkRegistry.getInitializedState()
                        .observeForever(SdkReadyObserver(this@GlanceApplication))
                }
            }
            val settings = PictorialSettings(this@GlanceApplication)
            if (GlanceAppUtils.isActivationValid(this@GlanceApplication)) {
                // The refresh notification is sent only when activation is valid, play is enabled
                // and swipeLeftGestureState2 is false.
                if (settings.isPlayEnabled && !settings.swipeLeftGestureState2) {
                    val pictorialNotifier = PictorialNotifier(this@GlanceApplication)
                    pictorialNotifier.notifyRefresh()
                }
            }
            GlanceAppUtils.checkTypeConversion(this@GlanceApplication)

            // The build version string is rewritten on every run.
            createPreferenceStore().sharedPreferences.edit { putString("glance.build.version", "5.8.0") }
            GlanceAppUtils.registerServices(glanceApiService, nudgeService)
        }
    }
}
