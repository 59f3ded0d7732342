/*
 * Builds and starts the SDK in three steps that must run in order. The constructor wires job
 * scheduling, broadcast receivers and the first analytics transports. configure fills a
 * DownloadSettings from fields the host set beforehand and adds fallback category and language
 * transports. initialize validates that result. Once per process, under a lock on
 * GlanceSdkRegistry, it then brings up the analytics, wakeup, content, game and app-install
 * components and publishes them in the registry. The analyticsTransports list is shared by all
 * three steps and a background task, so writers lock on it, and two inner receivers turn battery
 * and log-tree broadcasts into FeatureRegistry events.
 */
package glance.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import glance.appinstall.sdk.AppInstallSdk;
import glance.appinstall.sdk.InstallComponent;
import glance.appinstall.sdk.InstallComponentImpl;
import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.appinstall.sdk.InstallLifecycleImpl;
import glance.appinstall.sdk.InstallManager;
import glance.appinstall.sdk.IntentInstallLauncher;
import glance.appinstall.transport.AppInstallTransport;
import glance.content.sdk.GameCenterSdk;
import glance.content.sdk.GlanceContentSdk;
import glance.internal.appinstall.sdk.AppInstallManager;
import glance.internal.appinstall.sdk.AppInstallManager2;
import glance.internal.appinstall.sdk.AppInstallConfig;
import glance.internal.content.sdk.ContentHost;
import glance.internal.content.sdk.DownloadSettings;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.content.sdk.transport.ContentTransport;
import glance.internal.content.sdk.transport.LoggingTransport;
import glance.internal.content.sdk.transport.TransportHooks;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.DownloadReceiver;
import glance.internal.sdk.commons.ExtraComponent;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponentHolder;
import glance.internal.sdk.commons.diagnostics.DiagnosticLogHandler;
import glance.internal.sdk.commons.job.AlarmBroadcastReceiver;
import glance.internal.sdk.commons.job.AlarmJobExecutor;
import glance.internal.sdk.commons.job.AlarmScheduler;
import glance.internal.sdk.commons.job.GlanceJobService;
import glance.internal.sdk.commons.job.JobSchedulerRouter;
import glance.internal.sdk.commons.job.JobSchedulerWrapper;
import glance.internal.sdk.commons.job.NetworkConnectivityReceiver;
import glance.internal.sdk.commons.util.BackgroundExecutors;
import glance.internal.sdk.commons.util.BackgroundTasks;
import glance.internal.sdk.commons.util.IntentCompat;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;
import glance.internal.sdk.config.GlanceCategoryMeta;
import glance.internal.sdk.config.GlanceConfigStore;
import glance.internal.sdk.config.GlanceLanguageMeta;
import glance.internal.sdk.config.mobileads.AdSdkConfig;
import glance.internal.sdk.transport.rest.RestTransportClient;
import glance.internal.sdk.wakeup.WakeupManager;
import glance.internal.sdk.wakeup.WakeupComponentHolder;
import glance.mobile.ads.gma.GlanceGoogleAds;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;
import glance.sdk.feature_registry.FeatureOptionsKt;
import glance.sdk.feature_registry.FeatureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ThreadPoolExecutor;

import javax.inject.Inject;

import glance.internal.sdk.transport.rest.RestConfig;
import glance.internal.sdk.transport.rest.analytics.AnalyticsRoomDatabase;
import glance.internal.sdk.transport.rest.analytics.RestAnalyticsTransport;
import okhttp3.OkHttpClient;

/**
 * Instances come from injection. The host must set userManager, liveTransport, gameTransport,
 * configTransport and preferences before calling configure, and must call configure before
 * initialize.
 */
public final class GlanceSdk {
    public static final Logger.DebugTree debugTree = new Logger.DebugTree();
    public final ActivationSettings activationConfig;
    public final Context appContext;
    public final AssetRequest assetRequest;
    public final String clientVersion;
    /**
     * Starts as the request payload. The plant-debug-tree broadcast replaces it with the stored
     * glance.deviceid preference when one exists.
     */
    public String deviceId;
    /**
     * Assigned only at the end of configure. initialize dereferences it at once, so calling
     * initialize first ends in a NullPointerException.
     */
    public DownloadSettings.Builder config;
    public ContentTransport liveTransport;
    /**
     * Optional. When it stays null, configure leaves the settings' secondaryTransport unset.
     */
    public ContentTransport offlineCategoryTransport;
    public TransportHooks gameTransport;
    /**
     * Written by the constructor, a background task, configure's check and initialize, so
     * additions happen under a lock on this list.
     */
    public final LinkedList<AnalyticsTransport> analyticsTransports = new LinkedList<>();
    public ConfigTransport configTransport;
    public SharedPreferences preferences;
    public final JobSchedulerRouter taskScheduler;
    public final InstallComponent installMonitor;
    public final InstallLifecycle installStorage;
    public final InstallLauncher installScheduler;
    public ExtraComponent sessionHelper;
    public InstallManager appInstallManager;
    public final DownloadReceiver downloadReceiver;
    public UserIdStore userManager;
    public final FeatureRegistry featureRegistry;
    /**
     * Makes the first battery broadcast publish its state even when nothing changed.
     */
    public boolean firstBatteryEvent = true;

    @Inject
    public GlanceSdk(Context context, AssetRequest assetRequest, InstallComponent installMonitor,
                     InstallLifecycle installStorage, InstallLauncher installScheduler,
                     FeatureRegistry featureRegistry) {
        this.appContext = context;
        // NetworkUtil and the network-gated jobs read the monitor this holds.
        ConnectivityComponentHolder.init(context);
        this.assetRequest = assetRequest;
        this.activationConfig = new ActivationSettings(assetRequest.contentType);
        // cacheable turns on the debug log tree and a logging analytics transport here, and
        // configure later copies it to downloadSettings.enabled.
        if (assetRequest.cacheable) {
            // debugTree is static and shared, so the check keeps it from being planted twice when
            // several instances are built.
            if (!Logger.isPlanted(debugTree))
                Logger.plant(debugTree);

            analyticsTransports.add(new LoggingTransport());
        }

        // This runs off the calling thread, so the transport may be added after the constructor
        // has returned. The lock matches the other writers of this list.
        BackgroundTasks.launchInBackground(() -> {
            synchronized (analyticsTransports) {
                analyticsTransports.add(new NetworkAwareTransport(BackgroundExecutors.workerPool, appContext));
            }
        });

        Logger.debug("GlanceSdk version = %s", "9.8.7");
        deviceId = assetRequest.payload;
        // The shared worker pool that the alarm-job executor below runs on.
        final var executor = BackgroundExecutors.workerPool;

        // Wire the job manager with its connectivity and alarm schedulers
        JobSchedulerRouter router = new JobSchedulerRouter();
        AlarmScheduler jobManager = new AlarmScheduler();
        jobManager.tasks = new HashMap<>();
        jobManager.context = context;
        NetworkConnectivityReceiver connectivityMonitor = new NetworkConnectivityReceiver();
        connectivityMonitor.intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityMonitor.context = context;
        connectivityMonitor.pendingTasks = new HashMap<>();
        connectivityMonitor.alarmScheduler = jobManager;
        // The alarm scheduler and the connectivity receiver hold references to each other, and the
        // executor created next holds the scheduler as well.
        jobManager.networkReceiver = connectivityMonitor;
        AlarmJobExecutor alarmScheduler = new AlarmJobExecutor();
        alarmScheduler.scheduler = jobManager;
        jobManager.jobExecutor = alarmScheduler;
        // This is a static field, so alarm broadcasts reach the scheduler of the most recently
        // constructed instance.
        AlarmBroadcastReceiver.alarmScheduler = jobManager;
        router.alarmScheduler = jobManager;
        JobSchedulerWrapper serviceScheduler = new JobSchedulerWrapper();
        serviceScheduler.context = context;
        // Jobs handed to the platform JobScheduler are delivered to GlanceJobService.
        serviceScheduler.componentName = new ComponentName(context, GlanceJobService.class.getName());
        router.jobScheduler = serviceScheduler;
        this.taskScheduler = router;
        ThreadPoolExecutor alarmExecutor = executor;
        // Through the router this reaches the AlarmJobExecutor created above, so its jobs run on
        // the worker pool.
        taskScheduler.alarmScheduler.jobExecutor.executor = alarmExecutor;
        this.clientVersion = assetRequest.referrer;
        this.downloadReceiver = new DownloadReceiver();
        // The system's download provider broadcasts completions; the download processors hang on this receiver.
        IntentCompat.registerReceiverCompat(context, downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), true);
        this.installMonitor = installMonitor;
        this.installStorage = installStorage;
        this.installScheduler = installScheduler;
        this.featureRegistry = featureRegistry;

        // A diagnostics flag saved earlier in these preferences seeds the feature registry. When
        // no flag is stored it counts as false.
        SharedPreferences sdkPrefs = context.getSharedPreferences("glance_sdk_diagnostics", Context.MODE_PRIVATE);
        if (featureRegistry != null)
            featureRegistry.applyEvent("glance.diagnostics.mode.enabled",
                    FeatureOptionsKt.toBooleanOption(sdkPrefs.getBoolean("glance.diagnostics.enabled", false)));

        // The battery receiver is registered only while the battery-saver feature is on. A failure
        // to register is logged, and construction carries on.
        if (featureRegistry.getFeatureBatterySaver().isEnabled()){
            try {
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                IntentCompat.registerReceiverCompat(context, new BatteryReceiver(), intentFilter, true);
            } catch (Exception e) {
                Logger.error("Exception while registering batterySaverReceiver", e);
            }
        }
        // The log-tree switches (diagnostics and debug trees) arrive as broadcasts to this SDK instance.
        IntentFilter logTreeFilter = new IntentFilter();
        logTreeFilter.addAction("glance.action.plant.diagnostics.tree");
        logTreeFilter.addAction("glance.action.uproot.diagnostics.tree");
        logTreeFilter.addAction("glance.action.plant.debug.tree");
        logTreeFilter.addAction("glance.action.uproot.debug.tree");
        IntentCompat.registerReceiverCompat(context, new LogTreeReceiver(), logTreeFilter, false);
    }

    /**
     * The SDK's API; throws IllegalArgumentException until the SDK is initialized.
     */
    public static GlanceController api() {
        // The registry's SDK object is cast to GlanceController, the type initialize stores there.
        return (GlanceController) GlanceSdkRegistry.getGlanceSdk();
    }

    public static boolean isInitialized() {
        return GlanceSdkRegistry.isInitialized();
    }

    public static AppInstallManager getAppInstallManager() {
        return GlanceSdkRegistry.getAppInstallSdk();
    }

    /**
     * False while the SDK is not initialized.
     */
    public static boolean isGlanceEnabled(Context context) {
        // Short-circuit evaluation keeps api() from being called, and throwing, before
        // initialization.
        return isInitialized() && api().isGlanceEnabled();
    }

    /**
     * Publishes the low-battery state to the feature registry only when it flips, plus once for
     * the first broadcast.
     */
    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            final var action = intent.getAction();
            if (action == null)
                return;

            try {
                switch (action) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        // A missing level extra reads as 100, which never counts as low.
                        final var level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                        // The raw level is compared with 15, so level 15 is low and level 16 is
                        // not.
                        final var isBatteryLow = level <= 15;
                        final var batteryStateChanged = isBatteryLow != featureRegistry.isBatteryLow().isEnabled();

                        // Example: the first event at level 40 with the flag off is unchanged but
                        // first, so it publishes low=false. A later event at level 12 flips the
                        // state and publishes low=true. The next event at level 10 matches the
                        // flag and returns here.
                        if (!batteryStateChanged && !firstBatteryEvent) {
                            return;
                        }

                        firstBatteryEvent = false;
                        // should.send is true only when the low state flipped. A first event with
                        // no flip publishes it as false.
                        featureRegistry.applyEvent("glance.should.send.bs.analytics",
                                FeatureOptionsKt.toBooleanOption(batteryStateChanged));
                        featureRegistry.applyEvent("glance.is.battery.low", FeatureOptionsKt.toBooleanOption(isBatteryLow));
                }
            } catch (Exception e) {
                Logger.exception(e, "Exception in receiving battery change broadcast");
            }
        }
    }

    @SuppressWarnings("unused")
    public final class LogTreeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final var action = intent.getAction();
            if (action == null)
                return;
            try {
                switch (action) {
                    // Diagnostics mode is toggled only as a feature event. No log tree is planted
                    // or uprooted directly in these branches.
                    case "glance.action.plant.diagnostics.tree":
                        Logger.info("Planting Diagnostics LOG Tree");
                        featureRegistry.applyEvent("glance.diagnostics.mode.enabled", FeatureOptionsKt.toBooleanOption(true));
                        break;
                    case "glance.action.uproot.diagnostics.tree":
                        Logger.info("Uprooting Diagnostics LOG Tree");
                        featureRegistry.applyEvent("glance.diagnostics.mode.enabled", FeatureOptionsKt.toBooleanOption(false));
                        break;

                    case "glance.action.plant.debug.tree":
                        if (!Logger.isPlanted(debugTree)) {
                            Logger.plant(debugTree);
                            Logger.info("Debug LOG Tree planted.");
                        } else {
                            Logger.info("Debug LOG Tree already planted.");
                        }

                        // A device id stored in preferences takes precedence over the request
                        // payload from here on.
                        if (preferences.getString("glance.deviceid", null) != null) {
                            deviceId = preferences.getString("glance.deviceid", null);
                        }

                        boolean isDiagnosticsEnabled = false;
                        final var loggers = Logger.trees;
                        // Iterating Logger.trees under its own lock keeps plant or uproot calls on
                        // other threads from changing it mid-scan.
                        synchronized (loggers) {
                            for (final var it = loggers.iterator(); it.hasNext(); ) {
                                if (it.next() instanceof DiagnosticLogHandler) {
                                    isDiagnosticsEnabled = true;
                                    break;
                                }
                            }
                        }

                        final var logFormat = "apiEndpoint : %s, analyticsEndpoint : %s, apiKey : %s, " +
                                              "userId : %s, deviceId : %s, sdkV : %d, sdkVName : %s, clientV : %s, region : %s, isDiagnosticsMode: %b";
                        // The summary reports isDiagnosticsEnabled as true when any planted tree
                        // is a DiagnosticLogHandler.
                        Logger.info(logFormat, assetRequest.id, assetRequest.name, "<redacted>", userManager.getUserId(),
                                deviceId, 90807, "9.8.7", clientVersion, activationConfig.value,
                                isDiagnosticsEnabled);
                        break;
                    case "glance.action.uproot.debug.tree":
                        Logger.info("Uprooting Debug LOG Tree");
                        // Uprooting happens only when the debug tree is currently planted, so a
                        // repeated uproot broadcast does nothing beyond logging.
                        if (Logger.isPlanted(debugTree)) {
                            Logger.info("Uprooting Debug LOG Tree");
                            Logger.uproot(debugTree);
                        }
                        break;
                }
            } catch (Exception e) {
                // An exception from any branch is logged here instead of leaving onReceive.
                Logger.error("Exception in processing log tree intent", e);
            }
        }
    }

    /**
     * Copies the host-set fields into the builder's DownloadSettings and stores the builder for
     * initialize. Every required field is checked before any setting is written.
     */
    public final void configure(DownloadSettings.Builder settings, OkHttpClient httpClient) {
        UserIdStore npe1 = userManager;
        AssetRequest.requireNonNull(npe1, "userManager is null");
        AssetRequest.requireNonNull(liveTransport, "glanceTransport is null");
        AssetRequest.requireNonNull(gameTransport, "gameTransport is null");
        // At least one analytics transport must already be in the list. The constructor adds them,
        // the logging one only when cacheable is set and the network-aware one from its background
        // task.
        Preconditions.check("analyticsTransport is not set", !analyticsTransports.isEmpty());
        AssetRequest.requireNonNull(configTransport, "configTransport is null");
        AssetRequest.requireNonNull(taskScheduler, "taskScheduler is null");
        AssetRequest.requireNonNull(preferences, "preferences is null");

        DownloadSettings downloadSettings = settings.settings;
        // sdkVersion receives the user manager. initialize rejects a null value here as a missing
        // userManager.
        downloadSettings.sdkVersion = (npe1);
        downloadSettings.enabled = assetRequest.cacheable;
        // supported peek types
        final int[] peekTypes = new int[]{1, 64, 32};
        int count = peekTypes.length;

        for(int i = 0; i < count; ++i) {
            // ORing 1, 64 and 32 gives 97 (binary 1100001). Bits already set in retryCount are
            // kept, and initialize rejects a value of zero.
            downloadSettings.retryCount |= peekTypes[i];
        }

        downloadSettings.primaryTransport = liveTransport;
        downloadSettings.batchTransport = gameTransport;
        downloadSettings.url = assetRequest.url;
        downloadSettings.cacheKey = assetRequest.mode;
        // Without an offline category transport, secondaryTransport keeps whatever value the
        // builder already held.
        if (offlineCategoryTransport != null) {
            downloadSettings.secondaryTransport = offlineCategoryTransport;
        }

        Logger.warn("No OfflineCategoryTransport specified in options. Using FallbackCategoryTransport");
        // The fallback category transport is installed as streamTransport on every call, whatever
        // the check above found.
        FallbackCategoryTransport categoryTransport = new FallbackCategoryTransport();
        Context context = categoryTransport.context = appContext;
        categoryTransport.categories = new ArrayList<>();
        // One metadata entry per Category constant, in declaration order, with the last two
        // arguments null.
        for (FallbackCategoryTransport.Category category : FallbackCategoryTransport.Category.values()) {
            GlanceCategoryMeta meta = new GlanceCategoryMeta(category.id, category.displayName,
                    category.defaultSubscription, category.isSubscriptionModifiable, null, null);
            categoryTransport.categories.add(meta);
        }
        downloadSettings.streamTransport = categoryTransport;

        Logger.warn("No offlineLanguageTransport specified in options. Using FallbackLanguageTransport");
        FallbackLanguageTransport languageTransport = new FallbackLanguageTransport();
        languageTransport.context = context;
        languageTransport.languages = new ArrayList<>();
        // The same is done for languages, except that the last argument is Boolean.FALSE rather
        // than null.
        for (FallbackLanguageTransport.Language language : FallbackLanguageTransport.Language.values()) {
            GlanceLanguageMeta meta = new GlanceLanguageMeta(language.id, language.displayName,
                    language.defaultSubscription, language.isSubscriptionModifiable, null, Boolean.FALSE);
            languageTransport.languages.add(meta);
        }
        downloadSettings.restTransport = languageTransport;
        // initialize uses this queue value, the ActivationSettings built from the request's
        // contentType, as the region resolver for every transport.
        downloadSettings.queue = activationConfig;
        downloadSettings.jobScheduler = taskScheduler;
        downloadSettings.httpClient = httpClient;
        downloadSettings.downloadReceiver = downloadReceiver;
        // The builder is stored last, after its settings are complete.
        config = settings;
    }

    /**
     * Each call adds one more AppInstallTransport to the shared list, even when the one-time setup
     * below is skipped.
     */
    public final void initialize() {
        synchronized (analyticsTransports) {
            analyticsTransports.add(new AppInstallTransport());
        }

        // The checks run in this order and the first failure wins. A missing user manager throws
        // IllegalArgumentException, and each of the others throws IllegalStateException.
        if (config.settings.retryCount == 0) {
            throw new IllegalStateException("config.supportedPeekType not specified");
        } else if (config.settings.primaryTransport == null) {
            throw new IllegalStateException("config.liveGlanceTransport not specified");
        } else if (config.settings.streamTransport == null) {
            throw new IllegalStateException("config.offlineGlanceCategoryTransport not specified");
        } else if (config.settings.restTransport == null) {
            throw new IllegalStateException("config.offlineGlanceLanguageTransport not specified");
        } else if (config.settings.sdkVersion == null) {
            throw new IllegalArgumentException("config.userManager not specified");
        } else {
            final DownloadSettings downloadSettings = config.settings.clone();
            // This single ConfigModule is shared by the REST analytics, wakeup, content, game and
            // app-install setup below.
            ConfigModule configModule = new ConfigModule(appContext, preferences, configTransport, taskScheduler, featureRegistry);

            // Injected install components win. A null one is replaced by its default
            // implementation.
            InstallComponent installComponent = installMonitor == null ? new InstallComponentImpl() : installMonitor;
            InstallLifecycle installLifecycle = installStorage == null ? new InstallLifecycleImpl() : installStorage;
            InstallLauncher installLauncher = installScheduler == null ? new IntentInstallLauncher() : installScheduler;

            var appInstallConfigBuilder = new AppInstallConfig.Builder();
            var appInstallConfig = appInstallConfigBuilder.config;
            appInstallConfig.appInstaller = installComponent;
            appInstallConfig.appInstallClient = installLifecycle;
            appInstallConfig.appInstallHelper = installLauncher;
            appInstallConfig.downloadReceiver = downloadReceiver;
            appInstallConfig.preferences = preferences;
            String userId = userManager.getUserId();
            appInstallConfig.taskScheduler = taskScheduler;
            appInstallConfig.apiKey = assetRequest.url;
            appInstallConfig.httpClient = downloadSettings.httpClient;
            // A null user id stops initialization here, before any one-time setup or registry
            // change.
            if (userId == null) {
                throw new IllegalArgumentException("options.userId not specified");
            }

            final AppInstallConfig appInstallConfigClone = appInstallConfig.clone();

            // One-time initialization of all SDK components
            if (GlanceSdkRegistry.appContext == null) {
                synchronized (GlanceSdkRegistry.class) {
                    if (GlanceSdkRegistry.appContext == null) {
                        GlanceSdkRegistry.appContext = appContext;
                        RegionProvider regionResolver = downloadSettings.queue;
                        // Both content transports and the config transport share one region
                        // resolver.
                        downloadSettings.primaryTransport.setRegionResolver(regionResolver);
                        ContentTransport secondaryTransport = downloadSettings.secondaryTransport;
                        if (secondaryTransport != null) {
                            secondaryTransport.setRegionResolver(regionResolver);
                        }
                        if (configTransport != null) {
                            configTransport.setRegionResolver(regionResolver);
                        }
                        // The REST analytics transport keeps the events in glance_analytics.db and uploads
                        // them to the backend in batches.
                        RestAnalyticsTransport restAnalytics = RestAnalyticsTransport.Companion.create(appContext,
                                AnalyticsRoomDatabase.Companion.getInstance(appContext), RestConfig.baseUrl(), assetRequest.url,
                                downloadSettings.httpClient.newBuilder(), taskScheduler, new RestConfig(), featureRegistry,
                                configModule.provideConfigApi().isEulaAccepted(), userManager);
                        restAnalytics.setConfigApi(configModule.provideConfigApi());
                        synchronized (analyticsTransports) {
                            analyticsTransports.add(restAnalytics);
                            // Every transport collected so far, including the REST one just added,
                            // gets the same region resolver.
                            for (AnalyticsTransport transport : analyticsTransports) {
                                transport.setRegionResolver(regionResolver);
                            }
                        }
                        // The REST transport is initialized before it is started.
                        restAnalytics.initialize();
                        restAnalytics.start();
                        TransportHooks batchTransport = downloadSettings.batchTransport;
                        if (batchTransport != null) {
                            ((RestTransportClient) batchTransport).listener.regionResolver = regionResolver;
                        }
                        WakeupComponentHolder.ensureInitialized(appContext, assetRequest.url, configModule, regionResolver, taskScheduler,
                                analyticsTransports, assetRequest.wakeupConfig, userManager);
                        AnalyticsComponentHolder.initialize(appContext, analyticsTransports, featureRegistry);
                        StorageDirs contextProvider = new StorageDirs(appContext);
                        // The content SDK and the game SDK receive the same settings, directories,
                        // config module and transport list.
                        GlanceContentSdk.initialize(downloadSettings, appContext, contextProvider, configModule,
                                analyticsTransports, featureRegistry, assetRequest.stream, userManager);
                        GameCenterSdk.initialize(downloadSettings, appContext, contextProvider, configModule,
                                analyticsTransports, featureRegistry, assetRequest.stream, userManager);
                        // checkInitialized precedes each read of GlanceContentSdk's static fields.
                        GlanceContentSdk.checkInitialized();
                        SdkAnalyticsLogger contentAnalytics = GlanceContentSdk.analyticsTracker;
                        GlanceContentSdk.checkInitialized();
                        AppInstallSdk.initialize(appInstallConfigClone, appContext, contextProvider, configModule,
                                contentAnalytics, GlanceContentSdk.beaconManager, featureRegistry, appInstallManager, userManager);
                        AppInstallManager appInstallApi = AppInstallSdk.getSdk();
                        GlanceContentSdk.checkInitialized();
                        GlanceContentManager2 contentManager = GlanceContentSdk.contentInstance;
                        ContentHost contentHost = GameCenterSdk.getInstance();
                        // The app-install SDK must be an AppInstallManager2, because its
                        // recordInstallResult serves as the update callback below.
                        AppInstallManager2 appInstallApiImpl = (AppInstallManager2) appInstallApi;
                        // WakeupComponentHolder.ensureInitialized above must leave instance set.
                        if (WakeupComponentHolder.instance == null) {
                            throw new AssertionError("Injector not initialized");
                        }
                        WakeupManager wakeupManager = WakeupComponentHolder.instance.handlerProvider.get();
                        ConfigApi configApi = contentManager.configApi;
                        GlanceController glanceApi = new GlanceController(appContext, userManager,
                                (GlanceConfigStore) configApi, configTransport, featureRegistry);
                        glanceApi.regionProvider = regionResolver;
                        glanceApi.wakeupManager = wakeupManager;
                        glanceApi.initialize();
                        // Every wakeup callback is assigned before the wakeup manager's initialize
                        // and start calls.
                        wakeupManager.configCallback = glanceApi::fetchConfig;
                        // The forced flag is ignored, and each content wakeup triggers a plain
                        // refresh.
                        wakeupManager.contentCallback = forced -> contentManager.refresh();
                        wakeupManager.resetCallback = contentManager::reset;
                        // An FCM app update is the app-install manager's self update (notify: its install notification).
                        wakeupManager.updateCallback = appInstallApiImpl::recordInstallResult;
                        // A bound method reference evaluates getWakeupReceiver() once, here, so
                        // later token events reach the receiver returned now.
                        wakeupManager.tokenCallback = wakeupManager.getWakeupReceiver()::initializeFcm;
                        // An FCM user message is a notification to post now or at its schedule time.
                        wakeupManager.notificationCallback = (userMessage, topic) -> {
                            try {
                                // glanceApi.analytics is read when a message arrives, so messages
                                // handled after the dispatcher is assigned below use that
                                // dispatcher.
                                new NotificationPoster(appContext, glanceApi.analytics).postOrSchedule(topic,
                                        glance.content.sdk.Constants.gson.fromJson(userMessage,
                                                glance.internal.sdk.commons.model.NotificationData.class), "fcm_notification");
                            } catch (com.google.gson.JsonSyntaxException e) {
                                Logger.error("Unreadable user message %s", userMessage);
                            }
                        };
                        // A games wakeup forces a game-center fetch.
                        wakeupManager.getWakeupReceiver().gamesCallback = () -> contentHost.forceFetch(true);
                        // A pushed nudge goes to the holder the app hands in with its request (none: the receiver drops it).
                        if (assetRequest.assetHolder != null) {
                            wakeupManager.wakeupCallback = assetRequest.assetHolder.pushNudgeDetails::postValue;
                        }
                        wakeupManager.initialize();
                        wakeupManager.start();
                        AnalyticsEventDispatcher analyticsDispatcher = new AnalyticsEventDispatcher();
                        synchronized (analyticsTransports) {
                            // The dispatcher gets its own copy of the list, so transports added
                            // later do not reach it.
                            analyticsDispatcher.transports = new ArrayList<>(analyticsTransports);
                        }
                        analyticsDispatcher.configApi = configApi;
                        glanceApi.analytics = analyticsDispatcher;
                        // The activation config is fetched through the callback, which holds
                        // glanceApi.
                        configTransport.fetchActivationConfig(new GlanceActivationConfigCallback(glanceApi));
                        // From here on, api() returns glanceApi. The remaining registry fields are
                        // filled after the wakeup manager has already started.
                        GlanceSdkRegistry.glanceSdk = glanceApi;
                        GlanceContentSdk.checkInitialized();
                        GlanceSdkRegistry.contentSdk = GlanceContentSdk.contentInstance;
                        GlanceSdkRegistry.contentConfigRegistry = contentHost;
                        GlanceContentSdk.checkInitialized();
                        GlanceSdkRegistry.contentSession = GlanceContentSdk.analyticsTracker;
                        GlanceSdkRegistry.appInstallSdk = appInstallApi;
                        GlanceSdkRegistry.appInstallApi = appInstallManager;
                        GlanceSdkRegistry.gameEventBus =
                                AnalyticsComponentHolder.getComponent().getLockScreenAnalyticsManager();
                        GlanceSdkRegistry.analyticsEventBus =
                                AnalyticsComponentHolder.getComponent().getContainerAppAnalyticsManager();
                        EventBus glanceAnalyticsManager =
                                AnalyticsComponentHolder.getComponent().getGlanceAnalyticsManager();
                        // Reports elapsed init time measured from GlanceSdkRegistry.startTime.
                        glanceAnalyticsManager.sdkEvent(System.currentTimeMillis() - GlanceSdkRegistry.startTime,
                                GlanceSdkRegistry.getSdkEventDetails());
                        ContentConfigStore store = configModule.provideContentConfigStore();
                        // The Google ads SDK starts here only when the stored config has a Google
                        // ads section that is both enabled and set to initialize with this SDK.
                        if (store.getMobileAdsConfig() != null
                                && store.getMobileAdsConfig().getGoogleMobileAdsConfig() != null) {
                            AdSdkConfig googleMobileAdsConfig = store.getMobileAdsConfig().getGoogleMobileAdsConfig();
                            if (googleMobileAdsConfig.getEnabled() && googleMobileAdsConfig.getInitWithGlanceSdk()) {
                                GlanceGoogleAds.INSTANCE.init(appContext, new GmaInitListener(glanceAnalyticsManager));
                            }
                        }
                    }
                    // Posted by every caller that found appContext null in the outer check. Later
                    // calls skip this whole block and post nothing.
                    GlanceSdkRegistry.initializedState.postValue(Boolean.TRUE);
                }
            }
        }
    }
}
