/*
 * Builds the session-level GlanceContentManager from twenty-nine providers, all supplied by
 * ContentComponentImpl. get resolves twenty-seven of them and passes them to the constructor in a
 * fixed order. It then sets two fields afterwards: dataStore as a Lazy, so the data store is not
 * created until first used, and contentStore resolved at once. ContentComponentImpl wraps this
 * provider in DoubleCheck, so the component calls get at most once.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;

import java.util.Collection;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object; ContentComponentImpl stores it behind a
 * Provider<GlanceContentManager> through an unchecked conversion.
 */
public final class ContentManagerProvider2 implements Provider {
    public final Provider<Context> context;
    public final Provider<ContentConfigStore> contentConfigStore;
    public final Provider<glance.content.sdk.AnalyticsCallbacks> contentSdk;
    public final Provider<GlanceDataSource> glanceDataSource;
    public final Provider<ContentManager> contentManager;
    public final Provider<ContentValidator> contentValidator;
    public final Provider<ConfigApi> configApi;
    public final Provider<glance.internal.content.sdk.store.room.glance.repository.GlanceDao> glanceRepository;
    public final Provider<glance.internal.content.sdk.store.room.category.repository.CategoryRepository> categoryRepository;
    public final Provider<ViewModelFactory> viewModelFactory;
    public final Provider<Collection<glance.internal.content.sdk.transport.AnalyticsTransport>> transports;
    public final Provider<ConfigTransport> configTransport;
    public final Provider<glance.internal.sdk.commons.job.TaskScheduler> jobScheduler;
    public final Provider<CategoryDownloader> categoryDownloader;
    public final Provider<glance.internal.content.sdk.beacons.BeaconManager> beaconsProvider;
    public final Provider<ScreenState> screenState;
    /**
     * Filled with ContentComponentImpl's dependencyProvider.
     */
    public final Provider<ContentDependency> contentDependency;
    public final Provider<LanguageDownloader> languageDownloader;
    public final Provider<glance.internal.content.sdk.store.room.language.repository.LanguageRepository> languageRepository;
    public final Provider<TaskProvider> taskProvider;
    /**
     * ContentComponentImpl passes its dataProvider here.
     */
    public final Provider<glance.sdk.feature_registry.FeatureRegistry> featureRegistry;
    public final Provider<glance.internal.sdk.commons.DeviceInfo> deviceInfo;
    public final Provider<glance.internal.content.sdk.store.StoreHandle> storeHandle;
    public final Provider<RateLimiter> rateLimiter;
    public final Provider<glance.internal.content.sdk.appinstall.AppInstallGate> appInstallGate;
    public final Provider<glance.internal.content.sdk.ads.GamPgAdManager> adManager;
    public final Provider<glance.internal.content.sdk.ads.GlanceAssetRefreshTask> assetRefreshTask;
    /**
     * Not resolved in get; the manager receives it only as a Lazy.
     */
    public final Provider<glance.internal.content.sdk.store.DataStore> dataStore;
    /**
     * Resolved in get, but it is assigned to the result after construction rather than passed to
     * the constructor.
     */
    public final Provider<glance.internal.content.sdk.store.ContentStore> contentStore;

    /**
     * Only stores the providers and calls none of them, so building this object creates no
     * dependencies; all the work happens in get.
     */
    public ContentManagerProvider2(Provider<Context> context, Provider<ContentConfigStore> contentConfigStore,
            Provider<glance.content.sdk.AnalyticsCallbacks> contentSdk, Provider<GlanceDataSource> glanceDataSource,
            Provider<ContentManager> contentManager, Provider<ContentValidator> contentValidator,
            Provider<ConfigApi> configApi,
            Provider<glance.internal.content.sdk.store.room.glance.repository.GlanceDao> glanceRepository,
            Provider<glance.internal.content.sdk.store.room.category.repository.CategoryRepository> categoryRepository,
            Provider<ViewModelFactory> viewModelFactory,
            Provider<Collection<glance.internal.content.sdk.transport.AnalyticsTransport>> transports,
            Provider<ConfigTransport> configTransport,
            Provider<glance.internal.sdk.commons.job.TaskScheduler> jobScheduler,
            Provider<CategoryDownloader> categoryDownloader,
            Provider<glance.internal.content.sdk.beacons.BeaconManager> beaconsProvider,
            Provider<ScreenState> screenState, Provider<ContentDependency> contentDependency,
            Provider<LanguageDownloader> languageDownloader,
            Provider<glance.internal.content.sdk.store.room.language.repository.LanguageRepository> languageRepository,
            Provider<TaskProvider> taskProvider,
            Provider<glance.sdk.feature_registry.FeatureRegistry> featureRegistry,
            Provider<glance.internal.sdk.commons.DeviceInfo> deviceInfo,
            Provider<glance.internal.content.sdk.store.StoreHandle> storeHandle, Provider<RateLimiter> rateLimiter,
            Provider<glance.internal.content.sdk.appinstall.AppInstallGate> appInstallGate,
            Provider<glance.internal.content.sdk.ads.GamPgAdManager> adManager,
            Provider<glance.internal.content.sdk.ads.GlanceAssetRefreshTask> assetRefreshTask,
            Provider<glance.internal.content.sdk.store.DataStore> dataStore,
            Provider<glance.internal.content.sdk.store.ContentStore> contentStore) {
        this.context = context;
        this.contentConfigStore = contentConfigStore;
        this.contentSdk = contentSdk;
        this.glanceDataSource = glanceDataSource;
        this.contentManager = contentManager;
        this.contentValidator = contentValidator;
        this.configApi = configApi;
        this.glanceRepository = glanceRepository;
        this.categoryRepository = categoryRepository;
        this.viewModelFactory = viewModelFactory;
        this.transports = transports;
        this.configTransport = configTransport;
        this.jobScheduler = jobScheduler;
        this.categoryDownloader = categoryDownloader;
        this.beaconsProvider = beaconsProvider;
        this.screenState = screenState;
        this.contentDependency = contentDependency;
        this.languageDownloader = languageDownloader;
        this.languageRepository = languageRepository;
        this.taskProvider = taskProvider;
        this.featureRegistry = featureRegistry;
        this.deviceInfo = deviceInfo;
        this.storeHandle = storeHandle;
        this.rateLimiter = rateLimiter;
        this.appInstallGate = appInstallGate;
        this.adManager = adManager;
        this.assetRefreshTask = assetRefreshTask;
        this.dataStore = dataStore;
        this.contentStore = contentStore;
    }

    @Override
    public final Object get() {
        // Each dependency is resolved in constructor-argument order, and a get on a
        // DoubleCheck-wrapped provider creates that dependency the first time, so this one call
        // can construct much of the graph.
        Context context = this.context.get();
        ContentConfigStore store = this.contentConfigStore.get();
        glance.content.sdk.AnalyticsCallbacks contentSDK = this.contentSdk.get();
        // Held as Object and cast when the manager is constructed, so a provider of the wrong type
        // fails with ClassCastException at the constructor call, not here.
        Object dataSource = this.glanceDataSource.get();
        ContentManager manager = this.contentManager.get();
        Object validator = this.contentValidator.get();
        ConfigApi api = this.configApi.get();
        glance.internal.content.sdk.store.room.glance.repository.GlanceDao glanceDao = this.glanceRepository.get();
        glance.internal.content.sdk.store.room.category.repository.CategoryRepository categoryRepo = this.categoryRepository.get();
        ViewModelFactory sharedViewModelFactory = this.viewModelFactory.get();
        Collection<glance.internal.content.sdk.transport.AnalyticsTransport> transportCollection = this.transports.get();
        ConfigTransport transport = this.configTransport.get();
        glance.internal.sdk.commons.job.TaskScheduler scheduler = this.jobScheduler.get();
        CategoryDownloader downloader = this.categoryDownloader.get();
        glance.internal.content.sdk.beacons.BeaconManager beaconManager = this.beaconsProvider.get();
        ScreenState state = this.screenState.get();
        ContentDependency dependency = this.contentDependency.get();
        LanguageDownloader languageDownloaderInstance = this.languageDownloader.get();
        glance.internal.content.sdk.store.room.language.repository.LanguageRepository languageRepo = this.languageRepository.get();
        TaskProvider tasks = this.taskProvider.get();
        glance.sdk.feature_registry.FeatureRegistry registry = this.featureRegistry.get();
        glance.internal.sdk.commons.DeviceInfo info = this.deviceInfo.get();
        glance.internal.content.sdk.store.StoreHandle handle = this.storeHandle.get();
        RateLimiter limiter = this.rateLimiter.get();
        glance.internal.content.sdk.appinstall.AppInstallGate gate = this.appInstallGate.get();
        glance.internal.content.sdk.ads.GamPgAdManager ads = this.adManager.get();
        glance.internal.content.sdk.ads.GlanceAssetRefreshTask refreshTask = this.assetRefreshTask.get();

        // All twenty-seven arguments are positional and must match the GlanceContentManager
        // constructor's order exactly.
        GlanceContentManager result = new GlanceContentManager(context, store, contentSDK, (GlanceDataSource) dataSource,
                manager, (ContentValidator) validator, api, glanceDao, categoryRepo, sharedViewModelFactory,
                transportCollection, transport, scheduler, downloader, beaconManager, state, dependency,
                languageDownloaderInstance, languageRepo, tasks, registry, info, handle, limiter, gate, ads, refreshTask);
        // DoubleCheck.lazy creates the data store on the first Lazy.get and then caches it. The
        // field is set only after the constructor returns, so the constructor itself cannot reach
        // it.
        result.dataStore = dagger.internal.DoubleCheck.lazy(this.dataStore);
        // Unlike dataStore, this store is created now; it too is written only after the
        // constructor has returned.
        result.contentStore = this.contentStore.get();
        return result;
    }
}
