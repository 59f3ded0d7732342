/*
 * Builds AppInstallManager2 instances for dependency injection. The class keeps one javax.inject
 * Provider per collaborator, all set once in the constructor, and asks none of them for a value
 * until get() is called. Each get() call asks all eighteen providers for a value and passes the
 * results by position to a new AppInstallManager2, so every call returns a new manager. Whether
 * managers share collaborators depends on how each supplied provider behaves.
 */
package glance.internal.appinstall.sdk;

import android.content.Context;

import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStore;
import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepository;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.util.Helper;
import glance.internal.sdk.config.ConfigApi;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() is declared to return Object and callers must cast
 * the result to AppInstallManager2.
 */
public final class AppInstallManagerProvider implements Provider {
    /**
     * Each field holds a provider, not the dependency itself, so the value behind it is fetched
     * only when get() runs.
     */
    public final Provider<Context> contextProvider;
    public final Provider<AppPackageDownloader> downloaderProvider;
    public final Provider<AssetDao> assetDaoProvider;
    public final Provider<InstallLifecycle> installLifecycleProvider;
    public final Provider<InstallLauncher> installLauncherProvider;
    public final Provider<AssetBlobStore> assetBlobStoreProvider;
    public final Provider<AnalyticsCallbacks> analyticsCallbacksProvider;
    public final Provider<InstallNotifier> installNotifierProvider;
    public final Provider<BeaconManager> beaconManagerProvider;
    public final Provider<ConfigApi> configApiProvider;
    public final Provider<UserManager> userManagerProvider;
    public final Provider<TaskScheduler> taskSchedulerProvider;
    public final Provider<PreinstalledRepository> preinstalledRepositoryProvider;
    public final Provider<Helper> helperProvider;
    public final Provider<FeatureRegistry> featureRegistryProvider;
    public final Provider<InstallManager> installManagerProvider;
    public final Provider<NotificationHelper> notificationHelperProvider;
    public final Provider<PreinstallTimestampStore> preinstallTimestampStoreProvider;

    /**
     * Only stores the providers and invokes none of them, so building this object stays cheap and
     * a dependency that is not ready yet can still be supplied later through its provider. The
     * parameter named notifierProvider ends up in the installNotifierProvider field.
     */
    public AppInstallManagerProvider(Provider<Context> contextProvider,
                                     Provider<AppPackageDownloader> downloaderProvider,
                                     Provider<AssetDao> assetDaoProvider,
                                     Provider<InstallLifecycle> installLifecycleProvider,
                                     Provider<InstallLauncher> installLauncherProvider,
                                     Provider<AssetBlobStore> assetBlobStoreProvider,
                                     Provider<AnalyticsCallbacks> analyticsCallbacksProvider,
                                     Provider<InstallNotifier> notifierProvider,
                                     Provider<BeaconManager> beaconManagerProvider,
                                     Provider<ConfigApi> configApiProvider,
                                     Provider<UserManager> userManagerProvider,
                                     Provider<TaskScheduler> taskSchedulerProvider,
                                     Provider<PreinstalledRepository> preinstalledRepositoryProvider,
                                     Provider<Helper> helperProvider,
                                     Provider<FeatureRegistry> featureRegistryProvider,
                                     Provider<InstallManager> installManagerProvider,
                                     Provider<NotificationHelper> notificationHelperProvider,
                                     Provider<PreinstallTimestampStore> preinstallTimestampStoreProvider) {
        this.contextProvider = contextProvider;
        this.downloaderProvider = downloaderProvider;
        this.assetDaoProvider = assetDaoProvider;
        this.installLifecycleProvider = installLifecycleProvider;
        this.installLauncherProvider = installLauncherProvider;
        this.assetBlobStoreProvider =  assetBlobStoreProvider;
        this.analyticsCallbacksProvider = analyticsCallbacksProvider;
        this.installNotifierProvider = notifierProvider;
        this.beaconManagerProvider = beaconManagerProvider;
        this.configApiProvider = configApiProvider;
        this.userManagerProvider = userManagerProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.preinstalledRepositoryProvider = preinstalledRepositoryProvider;
        this.helperProvider = helperProvider;
        this.featureRegistryProvider = featureRegistryProvider;
        this.installManagerProvider = installManagerProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.preinstallTimestampStoreProvider = preinstallTimestampStoreProvider;
    }

    @Override
    public final Object get() {
        // Calls get() on every provider in field order and passes the results to the manager
        // constructor by position, so this list must follow that constructor's parameter order. If
        // any provider throws, the exception leaves get() and no manager is returned.
        return new AppInstallManager2(contextProvider.get(), downloaderProvider.get(),
                assetDaoProvider.get(), installLifecycleProvider.get(), installLauncherProvider.get(),
                assetBlobStoreProvider.get(), analyticsCallbacksProvider.get(),
                installNotifierProvider.get(), beaconManagerProvider.get(), configApiProvider.get(),
                userManagerProvider.get(), taskSchedulerProvider.get(), preinstalledRepositoryProvider.get(),
                helperProvider.get(), featureRegistryProvider.get(), installManagerProvider.get(),
                notificationHelperProvider.get(), preinstallTimestampStoreProvider.get());
    }
}
