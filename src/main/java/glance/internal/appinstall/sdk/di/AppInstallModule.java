/*
 * Dagger module that turns one SDK configuration into app-install bindings. The constructor copies
 * collaborators from the config and its arguments into final fields, then opens the Room database
 * and builds three repositories from it, so this work happens once per module. Each @Provides
 * method hands back one of those stored objects, except three that create a new helper, notifier
 * or notification manager on each call. Every binding except the API key and the feature registry
 * is marked @Singleton.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import glance.appinstall.sdk.InstallComponent;
import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.appinstall.sdk.AppInstallConfig;
import glance.internal.appinstall.sdk.AppInstallNotifier;
import glance.internal.appinstall.sdk.AppInstallRoomDB;
import glance.internal.appinstall.sdk.InstallNotifier;
import glance.internal.appinstall.sdk.NotificationHelper;
import glance.internal.appinstall.sdk.OciNotificationManagerImpl;
import glance.internal.appinstall.sdk.store.room.helper.RoomDbHelper;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.appinstall.sdk.store.room.repository.AssetDaoImpl;
import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepository;
import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepositoryImpl;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStore;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStoreImpl;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.content.sdk.beacons.BeaconManagerImpl;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.util.Helper;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public final class AppInstallModule {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Comes from config.appInstaller; the constructor's appInstaller parameter fills
     * installManager instead.
     */
    public final InstallComponent appInstaller;
    public final InstallLifecycle appInstallClient;
    public final InstallLauncher appInstallHelper;
    public final UserManager userManager;
    public final AnalyticsCallbacks analyticsCallbacks;
    public final BeaconManager beaconManager;
    public final TaskScheduler taskScheduler;
    public final FeatureRegistry featureRegistry;
    public final InstallManager installManager;
    /**
     * Opened in the constructor and shared by the three repositories and by the helper from
     * provideRoomHelper.
     */
    public final AppInstallRoomDB roomDatabase;
    public final AssetDaoImpl appRepository;
    public final PreinstalledRepositoryImpl packageRepository;
    public final PreinstallTimestampStoreImpl eventRepository;
    public final OkHttpClient httpClient;
    /**
     * API key taken from the config and exposed under the ApiKey name.
     */
    public final String apiKey;

    /**
     * Needs a non-null config, since every config field is read right away.
     */
    public AppInstallModule(Context context, AppInstallConfig config, SdkAnalyticsLogger analytics, BeaconManagerImpl beacons, FeatureRegistry featureRegistry, InstallManager appInstaller, UserIdStore userManager) {
        this.context = context;
        this.preferences = config.preferences;
        this.appInstaller = config.appInstaller;
        this.appInstallClient = config.appInstallClient;
        this.appInstallHelper = config.appInstallHelper;
        // The user ID store is kept as the UserManager that provideCommonsCallback returns.
        this.userManager = userManager;
        // The analytics logger serves as AnalyticsCallbacks here, and provideAnalytics later casts
        // it to AnalyticsEventSink.
        this.analyticsCallbacks = analytics;
        this.beaconManager = beacons;
        this.taskScheduler = config.taskScheduler;
        this.featureRegistry = featureRegistry;
        this.installManager = appInstaller;
        // The database must be set before the next three lines, since each repository wraps one of
        // its DAOs.
        roomDatabase = AppInstallRoomDB.Companion.getInstance(context);
        appRepository = new AssetDaoImpl(roomDatabase.appPackageDao());
        packageRepository = new PreinstalledRepositoryImpl(roomDatabase.preinstalledDao());
        eventRepository = new PreinstallTimestampStoreImpl(roomDatabase.preinstallTimestampDao());
        apiKey = config.apiKey;
        httpClient = config.httpClient;
    }

    @Provides
    @Singleton
    public AnalyticsCallbacks provideContentSdk() {
        return analyticsCallbacks;
    }

    /**
     * Not scoped, yet every call returns the same stored string.
     */
    @Provides
    @Named("ApiKey")
    public String provideApiKey() {
        return apiKey;
    }

    @Provides
    @Singleton
    public InstallLifecycle provideInstaller() {
        return appInstallClient;
    }

    @Provides
    @Singleton
    public Helper provideRoomHelper() {
        // Creates a new helper around the shared database each time this method runs; whether
        // callers share one depends on the singleton scope.
        return new RoomDbHelper(roomDatabase);
    }

    @Provides
    @Singleton
    public InstallNotifier provideInstallerImpl() {
        // Builds a new notifier on the module's context on every call.
        return new AppInstallNotifier(context);
    }

    @Provides
    @Singleton
    public InstallComponent provideInstallComponent() {
        return appInstaller;
    }

    @Provides
    @Singleton
    public glance.appinstall.sdk.InstallLauncher provideInstallLauncher() {
        return appInstallHelper;
    }

    @Provides
    @Singleton
    public AssetDao provideAppRepository() {
        return appRepository;
    }

    @Provides
    @Singleton
    public PreinstalledRepository providePackageRepository() {
        return packageRepository;
    }

    @Provides
    @Singleton
    public BeaconManager provideBeaconsRepository() {
        return beaconManager;
    }

    @Provides
    @Singleton
    public Context provideAppContext() {
        return context;
    }

    @Provides
    @Singleton
    public AnalyticsEventSink provideAnalytics() {
        // The cast succeeds only if the analytics object given to the constructor also implements
        // AnalyticsEventSink. Otherwise it throws ClassCastException when this binding is first
        // requested.
        return (AnalyticsEventSink) analyticsCallbacks;
    }

    @Provides
    @Singleton
    public NotificationHelper provideNotificationManager() {
        // As with the notifier, a new manager is created on each call of this method.
        return new OciNotificationManagerImpl(context);
    }

    @Provides
    @Singleton
    public OkHttpClient provideHttpClient() {
        return httpClient;
    }

    @Provides
    @Singleton
    public PreinstallTimestampStore provideEventRepository() {
        return eventRepository;
    }

    @Provides
    @Singleton
    public android.content.SharedPreferences providePreferences() {
        return preferences;
    }


    @Provides
    @Singleton
    public TaskScheduler provideJobManager() {
        return taskScheduler;
    }

    @Provides
    @Singleton
    public UserManager provideCommonsCallback() {
        return userManager;
    }

    /**
     * Unscoped, but it returns the same registry that was passed to the constructor.
     */
    @Provides
    public FeatureRegistry provideFeatureRegistry() {
        return featureRegistry;
    }

    @Provides
    @Singleton
    public glance.appinstall.sdk.InstallManager provideInstallManager() {
        return installManager;
    }
}
