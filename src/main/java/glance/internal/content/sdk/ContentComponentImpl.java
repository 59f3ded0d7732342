/*
 * Implements ContentComponent by hand, wiring every content dependency as a chain of javax.inject
 * Providers over ConfigModule and GlanceSdkModule. The constructor builds all providers in one
 * pass, in dependency order, since each provider captures the fields it needs and a field read
 * before it is assigned would pass null along. Most providers are wrapped in DoubleCheck.provider,
 * so each value is created on first get and then cached for the component's lifetime, while a few
 * factory fields stay unwrapped and nothing here caches their output. Most accessors just call get
 * on the matching field, but some call the module on every request.
 */
package glance.internal.content.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;
import glance.internal.sdk.config.ConfigModule_ProvideConfigTransportFactory;
import glance.internal.sdk.config.ConfigModule_ProvideContentConfigStoreFactory;
import glance.internal.sdk.config.ConfigModule_ProvideGameCentreConfigStoreFactory;
import glance.internal.sdk.config.ConfigModule_ProvideGpIdFactory;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.ContentConfigStore;
import glance.internal.sdk.config.GameConfigStore;

import java.io.InputStream;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ContentComponentImpl implements ContentComponent {
    /**
     * Kept so that getFlavor, getPreferredRegion, getConfigStream, getBubbleManager and
     * createBeaconsClient can call module methods directly on each request, with no caching in
     * between.
     */
    public final GlanceSdkModule appComponent;
    public final Provider<Context> context;
    public final Provider<ContentConfigStore> contentConfigStore;
    public final Provider<ConfigApi> configApi;
    public final Provider<glance.content.sdk.AnalyticsCallbacks> provideContentSDKProvider;
    public final Provider<glance.internal.content.sdk.store.room.glance.repository.GlanceDao> provideGlanceRepoSourceProvider;
    public final Provider<glance.internal.content.sdk.store.room.language.repository.LanguageRepository> provideLanguageRepoSourceProvider;
    public final Provider<glance.internal.content.sdk.store.room.category.repository.CategoryRepository> provideCategoryRepositoryProvider;
    /**
     * Not wrapped in DoubleCheck, so nothing here caches its result. It is handed to device info,
     * content dependencies, the beacons factory, the rate limiter and the session manager, and
     * ContentManagerProvider2 receives it in its feature-registry slot.
     */
    public final DaoProvider dataProvider;
    public final Provider<glance.internal.sdk.commons.DeviceInfo> provideDeviceInfoProvider;
    public final Provider<glance.internal.content.sdk.util.ConfigUtil> provideConfigUtilProvider;
    public final Provider<glance.internal.content.sdk.store.StoreHandle> storeHandleProvider;
    public final Provider<glance.internal.content.sdk.analytics.AnalyticsEventSink> provideAnalyticsCallbacksProvider;
    public final Provider<GlanceDataSource> bubblesEngineProvider;
    public final Provider<glance.internal.content.sdk.store.ContentStore> provideAssetStoreProvider;
    public final Provider<glance.internal.sdk.commons.AssetBlobStore> glanceAssetsProvider;
    public final Provider<Boolean> appInstallFlagProvider;
    public final Provider<glance.internal.sdk.commons.Executor> analyticsExecutorProvider;
    public final Provider<Integer> provideRetryLimitProvider;
    public final Provider<ContentValidator> provideContentValidatorProvider;
    public final Provider<glance.internal.content.sdk.store.room.games.repository.GamesRepository> gamesRepositoryProvider;
    public final Provider<glance.internal.content.sdk.store.room.glance.repository.GlanceRepository> glanceRepositoryProvider;
    public final Provider<glance.internal.content.sdk.store.LanguageStore> provideLanguageStoreProvider;
    public final Provider<glance.internal.content.sdk.transport.TransportImpl> transportProvider;
    /**
     * Unwrapped factory whose only consumer here is the ViewModelFactoryProvider below, and that
     * provider's result is cached.
     */
    public final ContentManagerProvider contentManagerProvider;
    public final Provider<ViewModelFactory> provideSharedViewModelFactoryProvider;
    public final Provider<Collection<glance.internal.content.sdk.transport.AnalyticsTransport>> transportsProvider;
    public final Provider<ExecutorService> provideExecutorServiceProvider;
    public final Provider<glance.internal.content.sdk.appinstall.AppInstallSupport> provideAppInstallSupportProvider;
    public final Provider<OkHttpClient> provideAdsClientProvider;
    /**
     * Unwrapped: it wraps the cached ads OkHttpClient and is itself wrapped by httpClientWrapper.
     */
    public final OkHttpProvider okHttpProvider;
    public final HttpClientWrapper httpClientWrapper;
    public final Provider<glance.internal.content.sdk.ads.GamPgAdManager> gamPdAdManagerProvider;
    /**
     * Unwrapped factory shared by the SDK provider, the session manager and the content host, so
     * nothing in this class caches what it builds.
     */
    public final ContentManagerFactory contentManagerProvider2;
    public final Provider<ConfigTransport> provideConfigTransportProvider;
    public final Provider<glance.internal.sdk.commons.job.TaskScheduler> taskSchedulerProvider;
    public final Provider<glance.internal.sdk.commons.AssetBlobStore> assetStoreProvider;
    public final Provider<CategoryDownloader> provideCategoryDownloaderProvider;
    public final Provider<glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository> beaconsRepositoryProvider;
    /**
     * ValueProvider with id 0 returns the module's API key; it is unscoped, so every get asks the
     * module again.
     */
    public final ValueProvider valueProvider;
    public final Provider<glance.internal.sdk.commons.RegionProvider> regionProvider;
    /**
     * Unwrapped factory; only BeaconManagerProvider uses it, and that provider is cached.
     */
    public final glance.internal.content.sdk.beacons.BeaconsFactory beaconsProvider;
    public final Provider<glance.internal.content.sdk.beacons.BeaconManager> provideBeaconManagerProvider;
    public final Provider<glance.internal.sdk.commons.UserManager> provideCommonsCallbackProvider;
    public final Provider<ScreenState> lockScreenStateProvider;
    /**
     * Unwrapped; it reaches ContentManagerProvider2 in that class's content-dependency slot.
     */
    public final DependencyProvider dependencyProvider;
    public final Provider<glance.internal.sdk.commons.AssetBlobStore> blobStoreProvider;
    public final Provider<LanguageDownloader> languageDownloaderProvider;
    /**
     * Kept unwrapped here, but only its DoubleCheck-wrapped form is passed on, so consumers share
     * one TaskProvider.
     */
    public final SdkProvider sdkProvider;
    public final Provider<TaskProvider> taskSchedulerProvider2;
    public final Provider<RateLimiter> settingsProvider;
    public final Provider<glance.internal.content.sdk.appinstall.AppInstallGate> appInstallGateProvider;
    public final Provider<glance.internal.content.sdk.ads.GlanceAssetRefreshTask> adRefreshJobProvider;
    public final Provider<glance.internal.content.sdk.store.DataStore> dataStore2Provider;
    public final Provider<GlanceContentManager> provideContentManager2Provider;
    public final Provider<GameConfigStore> provideGameCentreConfigStoreProvider;
    public final Provider<ContentHost> contentHostProvider;
    public final Provider<String> provideGoogleAdIdProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<GlanceAssetsDownloadProcessor> provideGlanceAssetDownloadProcessorProvider;
    public final Provider<CategoryImageDownloadProcessor> provideCategoryImageDownloadProcessorProvider;
    public final Provider<LanguageImageDownloadProcessor> provideLanguageImageDownloadProcessorProvider;
    public final Provider<glance.internal.sdk.commons.util.Helper> provideHelperProvider;
    public final ContextualProvider contextualProvider;
    public final Provider<glance.internal.content.sdk.onlineFeed.OnlineFeedStore> onlineFeedStoreProvider;
    public final Provider<glance.internal.content.sdk.onlineFeed.OnlineFeedSource> onlineFeedSourceProvider;
    public final Provider<glance.internal.content.sdk.onlineFeed.OnlineFeedCache> provideOnlineFeedCacheProvider;

    /**
     * Dependencies wrapped in DoubleCheck are created the first time get is called on them, not
     * during this constructor. To add a provider, place it after every field it takes and before
     * every provider that takes it.
     */
    public ContentComponentImpl(ConfigModule configModule, GlanceSdkModule glanceSdkModule) {
        this.appComponent = glanceSdkModule;
        // Several provider classes take an integer id that selects which module method they call.
        // For example, ValueProvider with id 0 returns the API key, and ServiceProvider with id 0
        // returns the analytics transports.
        this.context = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.AnalyticsProvider(glanceSdkModule, 1));
        this.contentConfigStore = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideContentConfigStoreFactory.create(configModule));
        this.configApi = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideConfigApiFactory.create(configModule));
        // A local rather than a field because only the cached AnalyticsCallbacks provider on the
        // next line uses it. The event sink further down wraps that cached provider in turn, so
        // the sink is derived from the same AnalyticsCallbacks.
        glance.internal.content.sdk.analytics.AnalyticsConfigProvider analyticsConfigProvider = new glance.internal.content.sdk.analytics.AnalyticsConfigProvider(this.context, this.configApi, 0);
        this.provideContentSDKProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.ContentSdkProvider(analyticsConfigProvider, 1));
        this.provideGlanceRepoSourceProvider = dagger.internal.DoubleCheck.provider(new DaoProvider(glanceSdkModule, 1));
        this.provideLanguageRepoSourceProvider = dagger.internal.DoubleCheck.provider(new RepositoryProvider(glanceSdkModule, 1));
        this.provideCategoryRepositoryProvider = dagger.internal.DoubleCheck.provider(new CategoryAndTransportProvider(glanceSdkModule, 0));
        // Must be assigned before device info, content dependencies, beacons, the rate limiter and
        // the session manager, since each of them captures this reference.
        this.dataProvider = new DaoProvider(glanceSdkModule, 2);
        // Needs both context and dataProvider, so both are assigned above it.
        this.provideDeviceInfoProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.AppInstallProviderFactory(glanceSdkModule, this.context, this.dataProvider));
        this.provideConfigUtilProvider = dagger.internal.DoubleCheck.provider(new CommonsProvider(glanceSdkModule, this.contentConfigStore, 1));
        this.storeHandleProvider = dagger.internal.DoubleCheck.provider(new ExecutorClientFactory(glanceSdkModule, 2));
        this.provideAnalyticsCallbacksProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.AnalyticsProvider(this.provideContentSDKProvider, 2));
        // Bundles nine providers into one factory that only the bubbles-engine provider below
        // consumes; as a local it is never exposed by the component.
        ContentDependencies contentDependencies = new ContentDependencies(this.contentConfigStore, this.provideGlanceRepoSourceProvider, this.provideLanguageRepoSourceProvider, this.provideCategoryRepositoryProvider, this.provideDeviceInfoProvider, this.provideConfigUtilProvider, this.storeHandleProvider, this.dataProvider, this.provideAnalyticsCallbacksProvider);
        this.bubblesEngineProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactoryProvider(contentDependencies, 1));
        this.provideAssetStoreProvider = dagger.internal.DoubleCheck.provider(new RepositoryProvider(glanceSdkModule, 0));
        this.glanceAssetsProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(glanceSdkModule, 1));
        this.appInstallFlagProvider = dagger.internal.DoubleCheck.provider(new FlagProvider(glanceSdkModule, 0));
        // This two-argument form combines context with the cached app-install flag. A different
        // MultiFactory constructor, taking the module and id 1, builds the online feed cache
        // further down.
        MultiFactory multiFactory = new MultiFactory(this.context, this.appInstallFlagProvider);
        this.analyticsExecutorProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.ExecutorProvider(multiFactory, 1));
        // Cached, so the retry limit is read from the module once per component and then reused by
        // every validator.
        this.provideRetryLimitProvider = dagger.internal.DoubleCheck.provider(new ContentStoreFactory(glanceSdkModule, 1));
        ContentValidatorFactory contentValidatorFactory = new ContentValidatorFactory(this.provideRetryLimitProvider, this.configApi);
        this.provideContentValidatorProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.InstallerProvider(contentValidatorFactory, 1));
        this.gamesRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchedServiceProvider(glanceSdkModule, 0));
        this.glanceRepositoryProvider = dagger.internal.DoubleCheck.provider(new ValueProvider(glanceSdkModule, 1));
        this.provideLanguageStoreProvider = dagger.internal.DoubleCheck.provider(new ValueProvider(glanceSdkModule, 2));
        this.transportProvider = dagger.internal.DoubleCheck.provider(new TransportProvider(glanceSdkModule, 1));
        // Takes thirteen providers, which must all be assigned already, including the language
        // store and transport just above it.
        this.contentManagerProvider = new ContentManagerProvider(this.context, this.provideGlanceRepoSourceProvider, this.provideAssetStoreProvider, this.glanceAssetsProvider, this.analyticsExecutorProvider, this.contentConfigStore, this.provideContentValidatorProvider, this.provideContentSDKProvider, this.gamesRepositoryProvider, this.configApi, this.glanceRepositoryProvider, this.provideLanguageStoreProvider, this.transportProvider);
        this.provideSharedViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactoryProvider(this.contentManagerProvider, 0));
        this.transportsProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(glanceSdkModule, 0));
        this.provideExecutorServiceProvider = dagger.internal.DoubleCheck.provider(new ExecutorClientFactory(glanceSdkModule, 0));
        this.provideAppInstallSupportProvider = dagger.internal.DoubleCheck.provider(new AppInstallSupportProvider(glanceSdkModule, this.context, 0));
        // The same cached ads client goes to the ad manager, by way of the two wrappers below, and
        // also to the beacons factory and createBeaconsClient without wrapping.
        this.provideAdsClientProvider = dagger.internal.DoubleCheck.provider(new ExecutorClientFactory(glanceSdkModule, 1));
        this.okHttpProvider = new OkHttpProvider(glanceSdkModule, this.provideAdsClientProvider);
        // Only this wrapper, not okHttpProvider itself, is passed to the ad manager provider.
        this.httpClientWrapper = new HttpClientWrapper(glanceSdkModule, this.okHttpProvider, 0);
        this.gamPdAdManagerProvider = dagger.internal.DoubleCheck.provider(new AdsProvider(glanceSdkModule, this.provideAnalyticsCallbacksProvider, this.provideGlanceRepoSourceProvider, this.contentConfigStore, this.httpClientWrapper));
        // Taken from its holder's single instance rather than created here, so every use below
        // receives the same factory object.
        LockscreenStateFactory lockscreenStateFactory = LockscreenStateFactory.InstanceHolder.INSTANCE;
        // Fifteen providers in positional order; the ad manager and the LockscreenStateFactory
        // must already exist.
        this.contentManagerProvider2 = new ContentManagerFactory(this.context, this.provideGlanceRepoSourceProvider, this.provideCategoryRepositoryProvider, this.provideLanguageRepoSourceProvider, this.provideSharedViewModelFactoryProvider, this.provideAssetStoreProvider, this.contentConfigStore, this.configApi, this.transportsProvider, this.provideExecutorServiceProvider, this.provideAppInstallSupportProvider, this.provideContentSDKProvider, this.gamPdAdManagerProvider, lockscreenStateFactory, this.provideAnalyticsCallbacksProvider);
        this.provideConfigTransportProvider = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideConfigTransportFactory.create(configModule));
        this.taskSchedulerProvider = dagger.internal.DoubleCheck.provider(new glance.internal.appinstall.sdk.di.ProviderSwitch(glanceSdkModule, 1));
        this.assetStoreProvider = dagger.internal.DoubleCheck.provider(new TransportProvider(glanceSdkModule, 0));
        // The category downloader shares the cached task scheduler and analytics executor with the
        // language downloader built further down.
        this.provideCategoryDownloaderProvider = dagger.internal.DoubleCheck.provider(new CategoryDownloaderFactory(this.context, this.taskSchedulerProvider, this.assetStoreProvider, this.provideCategoryRepositoryProvider, this.analyticsExecutorProvider));
        this.beaconsRepositoryProvider = dagger.internal.DoubleCheck.provider(new DaoProvider(glanceSdkModule, 0));
        this.valueProvider = new ValueProvider(glanceSdkModule, 0);
        this.regionProvider = dagger.internal.DoubleCheck.provider(new SwitchedServiceProvider(glanceSdkModule, 1));
        // Arguments are positional. dataProvider and valueProvider fill the slots that
        // createBeaconsClient fills with the module's feature registry and API key.
        this.beaconsProvider = new glance.internal.content.sdk.beacons.BeaconsFactory(this.beaconsRepositoryProvider, this.taskSchedulerProvider, this.configApi, this.dataProvider, this.provideAdsClientProvider, this.provideAnalyticsCallbacksProvider, this.valueProvider, this.regionProvider);
        // Cached beacon manager for the screen-state and session-manager providers;
        // createBeaconsClient builds a separate, uncached one instead.
        this.provideBeaconManagerProvider = dagger.internal.DoubleCheck.provider(new BeaconManagerProvider(this.beaconsProvider, 0));
        this.provideCommonsCallbackProvider = dagger.internal.DoubleCheck.provider(new ContentStoreFactory(glanceSdkModule, 2));
        // Needs the bubbles engine, beacon manager and ad manager, which is why it comes after all
        // three.
        this.lockScreenStateProvider = dagger.internal.DoubleCheck.provider(new ScreenStateProvider(this.bubblesEngineProvider, this.provideGlanceRepoSourceProvider, this.provideBeaconManagerProvider, this.configApi, this.provideCommonsCallbackProvider, this.context, this.gamPdAdManagerProvider));
        this.dependencyProvider = new DependencyProvider(this.context, this.provideSharedViewModelFactoryProvider, this.contentConfigStore);
        this.blobStoreProvider = dagger.internal.DoubleCheck.provider(new FlagProvider(glanceSdkModule, 1));
        this.languageDownloaderProvider = dagger.internal.DoubleCheck.provider(new LanguageDownloaderFactory(this.context, this.taskSchedulerProvider, this.blobStoreProvider, this.provideLanguageRepoSourceProvider, this.analyticsExecutorProvider));
        this.sdkProvider = new SdkProvider(this.context, this.provideAnalyticsCallbacksProvider, this.provideContentValidatorProvider, this.provideGlanceRepoSourceProvider, this.provideSharedViewModelFactoryProvider, this.contentManagerProvider2);
        // The only place sdkProvider is wrapped; the session manager receives this cached form.
        this.taskSchedulerProvider2 = dagger.internal.DoubleCheck.provider(this.sdkProvider);
        this.settingsProvider = dagger.internal.DoubleCheck.provider(new RateLimiterProvider(glanceSdkModule, this.dataProvider, this.provideGlanceRepoSourceProvider, this.contentConfigStore));
        this.appInstallGateProvider = dagger.internal.DoubleCheck.provider(new CommonsProvider(glanceSdkModule, this.configApi, 0));
        this.adRefreshJobProvider = dagger.internal.DoubleCheck.provider(new AdRefreshProvider(glanceSdkModule, this.contentConfigStore, this.gamPdAdManagerProvider, this.provideGlanceRepoSourceProvider));
        this.dataStore2Provider = dagger.internal.DoubleCheck.provider(new ContentStoreFactory(glanceSdkModule, 0));
        // Takes twenty-nine providers matched to ContentManagerProvider2's parameters by position,
        // so every one must be assigned above. Swapping two would silently pass the wrong
        // dependency; for example, dataProvider sits in the feature-registry position.
        // getSessionManager returns the cached result.
        this.provideContentManager2Provider = dagger.internal.DoubleCheck.provider(new ContentManagerProvider2(this.context, this.contentConfigStore, this.provideContentSDKProvider, this.bubblesEngineProvider, this.contentManagerProvider2, this.provideContentValidatorProvider, this.configApi, this.provideGlanceRepoSourceProvider, this.provideCategoryRepositoryProvider, this.provideSharedViewModelFactoryProvider, this.transportsProvider, this.provideConfigTransportProvider, this.taskSchedulerProvider, this.provideCategoryDownloaderProvider, this.provideBeaconManagerProvider, this.lockScreenStateProvider, this.dependencyProvider, this.languageDownloaderProvider, this.provideLanguageRepoSourceProvider, this.taskSchedulerProvider2, this.dataProvider, this.provideDeviceInfoProvider, this.storeHandleProvider, this.settingsProvider, this.appInstallGateProvider, this.gamPdAdManagerProvider, this.adRefreshJobProvider, this.dataStore2Provider, this.provideAssetStoreProvider));
        this.provideGameCentreConfigStoreProvider = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideGameCentreConfigStoreFactory.create(configModule));
        // Gets the API key through the unscoped valueProvider and the content manager through the
        // unscoped factory.
        this.contentHostProvider = dagger.internal.DoubleCheck.provider(new GameProcessorFactory(this.context, this.provideGameCentreConfigStoreProvider, this.contentManagerProvider2, this.configApi, this.provideSharedViewModelFactoryProvider, this.gamesRepositoryProvider, this.valueProvider));
        // Computed by ConfigModule on first use and cached; getGpId returns it.
        this.provideGoogleAdIdProvider = dagger.internal.DoubleCheck.provider(ConfigModule_ProvideGpIdFactory.create(configModule));
        this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new PreferencesProvider(glanceSdkModule, 1));
        this.provideGlanceAssetDownloadProcessorProvider = dagger.internal.DoubleCheck.provider(new AssetsProcessorFactory(this.context, this.provideSharedViewModelFactoryProvider, this.provideAssetStoreProvider, this.configApi));
        this.provideCategoryImageDownloadProcessorProvider = dagger.internal.DoubleCheck.provider(new CategoryImageDownloadProcessorProvider(this.context, this.provideCategoryRepositoryProvider, this.provideCategoryDownloaderProvider));
        this.provideLanguageImageDownloadProcessorProvider = dagger.internal.DoubleCheck.provider(new LanguageImageProvider(this.context, this.provideLanguageRepoSourceProvider, this.languageDownloaderProvider));
        this.provideHelperProvider = dagger.internal.DoubleCheck.provider(new PreferencesProvider(glanceSdkModule, 0));
        this.contextualProvider = new ContextualProvider(glanceSdkModule, this.context, 0);
        // The online-feed store, source and cache are each cached; only the store and the cache
        // are exposed, through getOnlineFeedRepository and getOnlineFeedCache.
        this.onlineFeedStoreProvider = dagger.internal.DoubleCheck.provider(new OnlineFeedProvider(glanceSdkModule, this.context, 0));
        this.onlineFeedSourceProvider = dagger.internal.DoubleCheck.provider(new AppInstallSupportProvider(glanceSdkModule, this.context, 1));
        this.provideOnlineFeedCacheProvider = dagger.internal.DoubleCheck.provider(new MultiFactory(glanceSdkModule, this.context, 1));
    }

    @Override
    public final String getGpId() {
        // The first call computes the value and later calls return the same String.
        return this.provideGoogleAdIdProvider.get();
    }

    @Override
    public final glance.internal.content.sdk.onlineFeed.OnlineFeedCache getOnlineFeedCache() {
        return this.provideOnlineFeedCacheProvider.get();
    }

    @Override
    public final String getFlavor() {
        // Not cached: the module is asked on every call.
        return this.appComponent.provideFlavor();
    }

    @Override
    public final ContentConfigStore getContentConfigStore() {
        return this.contentConfigStore.get();
    }

    @Override
    public final String getPreferredRegion() {
        // Read from the module on each call, not cached by the component.
        String providePreferredRegion = this.appComponent.providePreferredRegion();
        dagger.internal.e.d(providePreferredRegion);
        return providePreferredRegion;
    }

    @Override
    public final RateLimiter getSettings() {
        return this.settingsProvider.get();
    }

    @Override
    public final SessionManager getSessionManager() {
        // Returns the cached GlanceContentManager built by ContentManagerProvider2, typed here as
        // a SessionManager.
        return this.provideContentManager2Provider.get();
    }

    @Override
    public final glance.internal.content.sdk.onlineFeed.OnlineFeedStore getOnlineFeedRepository() {
        return this.onlineFeedStoreProvider.get();
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        return this.sharedPreferencesProvider.get();
    }

    @Override
    public final glance.internal.sdk.commons.UserManager getUserManager() {
        // Comes from ContentStoreFactory with id 2, cached once per component.
        return this.provideCommonsCallbackProvider.get();
    }

    @Override
    public final InputStream getConfigStream() {
        // A new call to the module on each request; the component neither caches nor closes the
        // stream, so closing it is left to the caller.
        return this.appComponent.provideConfigInputStream();
    }

    @Override
    public final ConfigApi getConfigApi() {
        return this.configApi.get();
    }

    @Override
    public final glance.internal.content.sdk.analytics.AnalyticsEventSink getAnalyticsTracker() {
        return this.provideAnalyticsCallbacksProvider.get();
    }

    @Override
    public final glance.internal.content.sdk.bubbles.BubbleRepository getBubbleManager() {
        // Both inputs come from cached providers, so every bubble store built here sees the same
        // config store and config API.
        ContentConfigStore store = this.contentConfigStore.get();
        ConfigApi api = this.configApi.get();
        // Built by the module on each call and not cached here, so two calls can return different
        // objects.
        glance.internal.content.sdk.bubbles.BubbleRepository provideBubbleStore = this.appComponent.provideBubbleStore(store, api);
        dagger.internal.e.d(provideBubbleStore);
        return provideBubbleStore;
    }

    /**
     * Builds a new BeaconManagerImpl on every call, with no caching. It takes the same eight
     * inputs, in the same order, as the beacons factory, but reads the feature registry and API
     * key straight from the module. It is not declared on ContentComponent, so callers need this
     * concrete class.
     */
    public final glance.internal.content.sdk.beacons.BeaconManagerImpl createBeaconsClient() {
        glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository beaconRepository = this.beaconsRepositoryProvider.get();
        glance.internal.sdk.commons.job.TaskScheduler taskScheduler = this.taskSchedulerProvider.get();
        ConfigApi api = this.configApi.get();
        GlanceSdkModule glanceSdkModule = this.appComponent;
        glance.sdk.feature_registry.FeatureRegistry featureRegistry = glanceSdkModule.provideFeatureRegistry();
        dagger.internal.e.d(featureRegistry);
        OkHttpClient okHttpClient = this.provideAdsClientProvider.get();
        glance.internal.content.sdk.analytics.AnalyticsEventSink analyticsEventSink = this.provideAnalyticsCallbacksProvider.get();
        String provideApiKey = glanceSdkModule.provideApiKey();
        dagger.internal.e.d(provideApiKey);
        // The region provider is cached, so every client built here shares one RegionProvider.
        glance.internal.sdk.commons.RegionProvider region = this.regionProvider.get();
        return new glance.internal.content.sdk.beacons.BeaconManagerImpl(beaconRepository, taskScheduler, api, featureRegistry, okHttpClient, analyticsEventSink, provideApiKey, region);
    }
}
