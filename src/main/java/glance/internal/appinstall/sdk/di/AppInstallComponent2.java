/*
 * Builds the app-install dependency graph by hand. The constructor turns each module method into a
 * javax.inject Provider, and most are wrapped in Dagger's DoubleCheck so that the first get()
 * creates the object and later calls reuse it. The module methods referenced here run only when
 * their provider's get() is called, not while the component is constructed.
 * AppInstallManagerProvider receives eighteen of these providers and serves AppInstallManager2,
 * which is cached the same way. Fields are assigned in dependency order, because later lambdas
 * read fields set earlier, such as the context provider.
 */
package glance.internal.appinstall.sdk.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.appinstall.sdk.AppInstallManager2;
import glance.internal.appinstall.sdk.AppInstallManagerProvider;
import glance.internal.appinstall.sdk.AppPackageDownloadProcessor;
import glance.internal.appinstall.sdk.AppPackageDownloader;
import glance.internal.appinstall.sdk.InstallNotifier;
import glance.internal.appinstall.sdk.NotificationHelper;
import glance.internal.appinstall.sdk.store.room.repository.AssetDao;
import glance.internal.appinstall.sdk.store.room.repository.PreinstallTimestampStore;
import glance.internal.appinstall.sdk.store.room.repository.PreinstalledRepository;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.beacons.BeaconManager;
import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.commons.job.TaskScheduler;
import glance.internal.sdk.commons.util.Helper;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppInstallComponent2 implements AppInstallComponent {
    public final AppInstallModule appModule;
    public final Provider<Context> contextProvider;
    public final Provider<AppPackageDownloader> appInstallHelper;
    public final Provider<AssetDao> roomRepositoryProvider;
    public final Provider<InstallLifecycle> appInstallClientProvider;
    public final Provider<InstallLauncher> appInstallManagerProvider;
    public final Provider<AssetBlobStore> commonsProvider;
    public final Provider<AnalyticsCallbacks> contentProvider;
    public final Provider<InstallNotifier> appInstallProcessorProvider;
    public final Provider<BeaconManager> beaconsProvider;
    public final Provider<ConfigApi> configApiProvider;
    public final Provider<UserManager> configProvider;
    public final Provider<TaskScheduler> jobProvider;
    public final Provider<PreinstalledRepository> appPackageRepositoryProvider;
    public final Provider<Helper> utilProvider;
    public final Provider<FeatureRegistry> analyticsFactory;
    public final Provider<InstallManager> installManagerProvider;
    public final Provider<NotificationHelper> workerProvider;
    public final Provider<PreinstallTimestampStore> installRepositoryProvider;
    public final Provider<AppInstallManager2> appInstallStoreProvider;
    public final Provider<AppPackageDownloadProcessor> packageDownloadProvider;
    public final Provider<android.content.SharedPreferences> appInstallEventProvider;
    public final Provider<AnalyticsEventSink> analyticsProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Expects non-null modules. AppInstallComponentBuilder.build() checks appModule and
     * apkAssetsModule, and supplies a default configModule, before it calls this constructor.
     */
    public AppInstallComponent2(AppInstallModule appModule, ConfigModule configModule, ApkAssetsModule apkAssetsModule) {
        this.appModule = appModule;
        // Assigned first because the appInstallHelper and packageDownloadProvider lambdas read
        // this field, and Java rejects a lambda that reads a blank final field before that field
        // is assigned; every get() returns the same cached Context.
        this.contextProvider = DoubleCheck.provider((Provider<Context>) appModule::provideAppContext);
        // This provider is kept unscoped, unlike most providers here.
        this.appInstallHelper = () -> new AppPackageDownloader(contextProvider.get());
        // DoubleCheck.provider runs the wrapped module method at most once, on the first get(),
        // and returns that same object afterwards, so each wrapped dependency is a single instance
        // within one component.
        this.roomRepositoryProvider = DoubleCheck.provider((Provider<AssetDao>) appModule::provideAppRepository);
        this.appInstallClientProvider = DoubleCheck.provider((Provider<InstallLifecycle>) appModule::provideInstaller);
        this.appInstallManagerProvider = DoubleCheck.provider((Provider<InstallLauncher>) appModule::provideInstallLauncher);
        this.commonsProvider = DoubleCheck.provider((Provider<AssetBlobStore>) apkAssetsModule::provideApkAssets);
        this.contentProvider = DoubleCheck.provider((Provider<AnalyticsCallbacks>) appModule::provideContentSdk);
        this.appInstallProcessorProvider = DoubleCheck.provider((Provider<InstallNotifier>) appModule::provideInstallerImpl);
        this.beaconsProvider = DoubleCheck.provider((Provider<BeaconManager>) appModule::provideBeaconsRepository);
        // ConfigApi is the only dependency taken from configModule; it comes through the module's
        // generated factory instead of a method reference, and it is cached like the others.
        this.configApiProvider = DoubleCheck.provider(ConfigModule_ProvideConfigApiFactory.create(configModule));
        this.configProvider = DoubleCheck.provider((Provider<UserManager>) appModule::provideCommonsCallback);
        this.jobProvider = DoubleCheck.provider((Provider<TaskScheduler>) appModule::provideJobManager);
        this.appPackageRepositoryProvider = DoubleCheck.provider((Provider<PreinstalledRepository>) appModule::providePackageRepository);
        this.utilProvider = DoubleCheck.provider((Provider<Helper>) appModule::provideRoomHelper);
        // Without DoubleCheck, every get() calls provideFeatureRegistry again, so each request
        // from AppInstallManagerProvider gets whatever the module returns at that moment instead
        // of one shared object.
        this.analyticsFactory = appModule::provideFeatureRegistry;
        this.installManagerProvider = DoubleCheck.provider((Provider<InstallManager>) appModule::provideInstallManager);
        this.workerProvider = DoubleCheck.provider((Provider<NotificationHelper>) appModule::provideNotificationManager);
        this.installRepositoryProvider = DoubleCheck.provider((Provider<PreinstallTimestampStore>) appModule::provideEventRepository);
        // The 18 arguments are positional and must follow the AppInstallManagerProvider
        // constructor's parameter order. Several share the Provider type, so a swap can still
        // compile and wire the wrong dependency. The feature registry provider is unscoped.
        this.appInstallStoreProvider = DoubleCheck.provider((Provider<AppInstallManager2>) new AppInstallManagerProvider(this.contextProvider, this.appInstallHelper, this.roomRepositoryProvider, this.appInstallClientProvider, this.appInstallManagerProvider, this.commonsProvider, this.contentProvider, this.appInstallProcessorProvider, this.beaconsProvider, this.configApiProvider, this.configProvider, this.jobProvider, this.appPackageRepositoryProvider, this.utilProvider, this.analyticsFactory, this.installManagerProvider, this.workerProvider, this.installRepositoryProvider));
        // The processor is created on the first get() from three cached providers. Because this
        // provider is cached too, the Context, InstallManager and AssetDao are fetched only once
        // and stay with that one processor.
        this.packageDownloadProvider = DoubleCheck.provider((Provider<AppPackageDownloadProcessor>) () -> new AppPackageDownloadProcessor(contextProvider.get(), installManagerProvider.get(), roomRepositoryProvider.get()));
        this.appInstallEventProvider = DoubleCheck.provider((Provider<android.content.SharedPreferences>) appModule::providePreferences);
        this.analyticsProvider = DoubleCheck.provider((Provider<AnalyticsEventSink>) appModule::provideAnalytics);
        this.okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) appModule::provideHttpClient);
    }
}
