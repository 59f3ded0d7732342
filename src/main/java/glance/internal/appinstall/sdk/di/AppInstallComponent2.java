package glance.internal.appinstall.sdk.di;

import android.content.Context;

import glance.appinstall.sdk.AppInstallClient;
import glance.appinstall.sdk.AppInstallEventHandler;
import glance.appinstall.sdk.AppInstallManager;
import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.ContentApi;
import glance.internal.appinstall.sdk.AppInstallManagerProvider;
import glance.internal.appinstall.sdk.AppInstallProcessor;
import glance.internal.appinstall.sdk.AppInstallStore;
import glance.internal.appinstall.sdk.AppPackageDownloadProcessor;
import glance.internal.appinstall.sdk.AppPackageDownloadProcessorFactory;
import glance.internal.appinstall.sdk.NotificationHelper;
import glance.internal.appinstall.sdk.SdkProviderFactory;
import glance.internal.appinstall.sdk.store.room.repository.AppPackageRepository;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.appinstall.sdk.store.room.repository.InstallRepository;
import glance.internal.content.sdk.AnalyticsFactory;
import glance.internal.content.sdk.ContentServiceProvider;
import glance.internal.content.sdk.SwitchedServiceProvider;
import glance.internal.content.sdk.analytics.AnalyticsManager;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.sdk.commons.ApkAssets;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.util.SdkUtils;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds every provider once, in the constructor, from the three modules supplied by the builder.
 */
public final class AppInstallComponent2 implements AppInstallComponent {
    public final AppInstallModule appModule;
    public final Provider<Context> contextProvider;
    public final SdkProviderFactory appInstallHelper;
    public final Provider<AssetDao> roomRepositoryProvider;
    public final Provider<AppInstallClient> appInstallClientProvider;
    public final Provider<AppInstallManager> appInstallManagerProvider;
    public final Provider<ApkAssets> commonsProvider;
    public final Provider<ContentApi> contentProvider;
    public final Provider<AppInstallProcessor> appInstallProcessorProvider;
    public final Provider<BeaconManager> beaconsProvider;
    public final Provider<ConfigApi> configApiProvider;
    public final Provider<UserManager> configProvider;
    public final Provider<TaskScheduler> jobProvider;
    public final Provider<AppPackageRepository> appPackageRepositoryProvider;
    public final Provider<SdkUtils> utilProvider;
    public final AnalyticsFactory analyticsFactory;
    public final Provider<InstallManager> installManagerProvider;
    public final Provider<NotificationHelper> workerProvider;
    public final Provider<InstallRepository> installRepositoryProvider;
    public final Provider<AppInstallStore> appInstallStoreProvider;
    public final Provider<AppPackageDownloadProcessor> packageDownloadProvider;
    public final Provider<AppInstallEventHandler> appInstallEventProvider;
    public final Provider<AnalyticsManager> analyticsProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Order matters: a provider field must be assigned above any constructor call that receives
     * it. Moving a field below its first use stops the class compiling.
     */
    public AppInstallComponent2(AppInstallModule appModule, ConfigModule configModule, ApkAssetsModule apkAssetsModule) {
        this.appModule = appModule;
        this.contextProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_ProvideContextFactory(appModule, 0));
        // This helper is kept unwrapped, unlike most providers here, and is handed as-is to the
        // store provider below.
        this.appInstallHelper = new SdkProviderFactory(this.contextProvider, 0);
        this.roomRepositoryProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_RoomRepositoryFactory(appModule, 0));
        this.appInstallClientProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AppInstallClientFactory(appModule, 0));
        this.appInstallManagerProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AppInstallManagerFactory(appModule, 0));
        // Index 0 makes ProviderSwitch call provideApkAssets, which matches the module passed in.
        // A different index would cast apkAssetsModule to another module type and fail on first
        // get().
        this.commonsProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(apkAssetsModule, 0));
        this.contentProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_ContentFactory(appModule, 0));
        this.appInstallProcessorProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AppInstallProcessorFactory(appModule, 0));
        this.beaconsProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_BeaconsFactory(appModule, 0));
        // configModule is never null here, because the builder creates a default one when none was
        // set.
        this.configApiProvider = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideConfigApiFactory.create(configModule));
        this.configProvider = dagger.internal.DoubleCheck.provider(new ContentServiceProvider(appModule, 3));
        this.jobProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_JobFactory(appModule, 0));
        this.appPackageRepositoryProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AppPackageRepositoryFactory(appModule, 0));
        this.utilProvider = dagger.internal.DoubleCheck.provider(new SdkProviderFactory(appModule, 1));
        this.analyticsFactory = new AnalyticsFactory(appModule, 2);
        // This is the same factory class as contentProvider but with 1 instead of 0, and it is
        // bound as the InstallManager provider. The number must stay paired with this field.
        this.installManagerProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_ContentFactory(appModule, 1));
        this.workerProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_WorkerFactory(appModule, 0));
        this.installRepositoryProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_InstallRepositoryFactory(appModule, 0));
        // The 18 arguments are positional and must follow the AppInstallManagerProvider
        // constructor's parameter order. Several share the Provider type, so a swap can still
        // compile and wire the wrong dependency. analyticsFactory is passed as a factory, not a
        // provider.
        this.appInstallStoreProvider = dagger.internal.DoubleCheck.provider(new AppInstallManagerProvider(this.contextProvider, this.appInstallHelper, this.roomRepositoryProvider, this.appInstallClientProvider, this.appInstallManagerProvider, this.commonsProvider, this.contentProvider, this.appInstallProcessorProvider, this.beaconsProvider, this.configApiProvider, this.configProvider, this.jobProvider, this.appPackageRepositoryProvider, this.utilProvider, this.analyticsFactory, this.installManagerProvider, this.workerProvider, this.installRepositoryProvider));
        // The download processor receives the same context, install manager and room repository
        // provider instances as the store above.
        this.packageDownloadProvider = dagger.internal.DoubleCheck.provider(new AppPackageDownloadProcessorFactory(this.contextProvider, this.installManagerProvider, this.roomRepositoryProvider));
        this.appInstallEventProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AppInstallEventFactory(appModule, 0));
        this.analyticsProvider = dagger.internal.DoubleCheck.provider(new AppInstallModule_AnalyticsFactory(appModule, 0));
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchedServiceProvider(appModule, 2));
    }
}
