/*
 * Builds the content SDK's object graph from a ConfigModule, download settings, the app context,
 * storage dirs, analytics transports, a feature registry and a user id store. Nearly every binding
 * is a lazy Provider: the Room database, stores, download processors, content manager, ad classes
 * and game host are made on their first get, each pulling its dependencies from the other
 * providers. The database therefore opens only when something first needs it. Accessors hand out
 * the shared instances, while bubbleRepository and createBeaconsClient build new objects over them
 * on each call.
 */
package glance.internal.content.sdk;

import glance.internal.content.sdk.ads.GamPgAdManager;
import glance.internal.content.sdk.ads.GamPgAdRefreshTask;
import glance.internal.content.sdk.transport.rest.AdRestApi;
import glance.internal.sdk.transport.rest.RestConfig;
import okhttp3.OkHttpClient;
import glance.internal.content.sdk.bubbles.BubbleRepository;
import glance.internal.content.sdk.bubbles.BubbleRepositoryImpl;
import android.content.Context;

import dagger.internal.DoubleCheck;

import glance.content.sdk.AnalyticsCallbacks;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.internal.content.sdk.beacons.BeaconManagerImpl;
import glance.internal.content.sdk.store.GlanceRoomDB;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDataStore;
import glance.internal.content.sdk.store.room.glance.repository.PersistentGlanceDataStore;
import glance.internal.content.sdk.store.LocalStore;
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository;
import glance.internal.content.sdk.store.room.category.repository.CategoryRepositoryImpl;
import glance.internal.content.sdk.store.room.language.repository.PersistentLanguageRepository;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.internal.sdk.commons.AssetStoreImpl;
import glance.internal.sdk.commons.BatterySaverConfig;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.commons.UserManager;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ConfigModule;
import glance.internal.sdk.config.ConfigModule_ProvideConfigApiFactory;
import glance.internal.sdk.config.ConfigModule_ProvideConfigTransportFactory;
import glance.internal.sdk.config.ConfigModule_ProvideContentConfigStoreFactory;
import glance.internal.sdk.config.ConfigModule_ProvideGameCentreConfigStoreFactory;
import glance.sdk.feature_registry.FeatureRegistry;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Provider;

/**
 * The content SDK's component, written out by hand: the bindings GlanceContentSdk and GameCenterSdk
 * read. Providers wrapped by DoubleCheck keep their first instance for the life of the injector.
 */
public final class ContentInjector {
    /**
     * Its enabled flag, httpClient, url, jobScheduler and queue are read by the providers and by
     * createBeaconsClient.
     */
    public final DownloadSettings settings;
    public final FeatureRegistry featureRegistry;
    public final UserIdStore userIdStore;
    /**
     * Not memoized, but it always returns the appContext given to the constructor.
     */
    public final Provider<Context> context;
    /**
     * Every DAO-backed provider goes through this one, so GlanceRoomDB.getInstance runs on the
     * first get of any of them.
     */
    public final Provider<GlanceRoomDB> database;
    /** The glance store over the room DB (PersistentGlanceDataStore). */
    public final Provider<GlanceDataStore> glanceDataStore;
    public final Provider<ConfigApi> configApi;
    /**
     * Returns the very list passed to the constructor, so later changes to that list show through.
     */
    public final Provider<Collection<AnalyticsTransport>> analyticsTransports;
    public final Provider<AnalyticsCallbacks> analyticsManager;
    public final Provider<AnalyticsEventSink> analyticsEventSink;
    public final Provider<LocalStore> localStore;
    public final Provider<BeaconRepository> beaconRepository;
    /**
     * Each of the three download processors gets its own directory under the storage root's
     * glance_sdk folder: glance_assets, category_assets and language_assets.
     */
    public final Provider<GlanceAssetsDownloadProcessor> glanceAssetsDownloadProcessor;
    public final Provider<CategoryImageDownloadProcessor> categoryImageDownloadProcessor;
    public final Provider<LanguageImageDownloadProcessor> languageImageDownloadProcessor;
    public final Provider<GlanceContentManager2> glanceContentManager;
    public final Provider<ContentHost> contentHost;
    /** GAM PG ads: the manager requests a sponsored glance's ad over REST (AdRestApi on the backend base URL), the task refreshes them. */
    public final Provider<GamPgAdManager> gamPgAdManager;
    public final Provider<GamPgAdRefreshTask> gamPgAdRefreshTask;

    /**
     * Only storageDirs.rootDir is read here, which fixes the asset paths at construction. Each
     * lambda runs on its provider's first get.
     */
    public ContentInjector(ConfigModule configModule, DownloadSettings settings, Context appContext, StorageDirs storageDirs,
                           LinkedList<AnalyticsTransport> transports, FeatureRegistry featureRegistry, UserIdStore userIdStore) {
        this.settings = settings;
        this.featureRegistry = featureRegistry;
        this.userIdStore = userIdStore;
        this.context = () -> appContext;
        // DoubleCheck memoizes with double-checked locking, so concurrent first gets still produce
        // one instance.
        this.database = DoubleCheck.provider(() -> GlanceRoomDB.getInstance(appContext));
        this.glanceDataStore = DoubleCheck.provider(() -> {
            GlanceRoomDB db = database.get();
            // The store gets seven DAOs of the one shared database plus the feature registry.
            return new PersistentGlanceDataStore(db.glanceDao(), db.assetMappingDao(), db.categoryDao(), db.likedGlanceDao(),
                    db.categoryMappingDao(), db.lsGlanceTrackingDao(), db.globalNudgeDao(), featureRegistry);
        });
        this.configApi = DoubleCheck.provider(ConfigModule_ProvideConfigApiFactory.create(configModule));
        this.analyticsTransports = () -> transports;
        this.analyticsManager = DoubleCheck.provider(() -> new SdkAnalyticsLogger(appContext, configApi.get()));
        // The logger is the sink: one instance behind both bindings.
        this.analyticsEventSink = () -> (AnalyticsEventSink) analyticsManager.get();
        this.localStore = DoubleCheck.provider(() -> database.get().localStore());
        this.beaconRepository = DoubleCheck.provider(() -> database.get().beaconDao());
        File rootDir = storageDirs.rootDir;
        this.glanceAssetsDownloadProcessor = DoubleCheck.provider(() -> new GlanceAssetsDownloadProcessor(appContext,
                database.get().glanceDao(), new AssetStoreImpl(new File(rootDir, "glance_sdk/glance_assets"))));
        this.categoryImageDownloadProcessor = DoubleCheck.provider(() -> new CategoryImageDownloadProcessor(appContext,
                new CategoryRepositoryImpl(database.get().categoryDao()), new AssetStoreImpl(new File(rootDir, "glance_sdk/category_assets"))));
        this.languageImageDownloadProcessor = DoubleCheck.provider(() -> new LanguageImageDownloadProcessor(appContext,
                new PersistentLanguageRepository(database.get().glanceLanguageDao()), new AssetStoreImpl(new File(rootDir, "glance_sdk/language_assets"))));
        this.glanceContentManager = DoubleCheck.provider(() -> {
            GlanceContentManager2 manager = new GlanceContentManager2(configApi.get(), database.get().glanceDao(), glanceDataStore.get(),
                    new PersistentLanguageRepository(database.get().glanceLanguageDao()), database.get().categoryDao(),
                    new BatterySaverConfig(appContext, featureRegistry), ConfigModule_ProvideContentConfigStoreFactory.create(configModule).get());
            // configTransport and assetDownloader are set before the lambda returns, so no caller
            // ever receives a manager without them.
            manager.configTransport = ConfigModule_ProvideConfigTransportFactory.create(configModule).get();
            // Download notifications show in debug builds only (DownloadSettings.enabled is the debug flag).
            manager.assetDownloader = new AssetDownloadManager(appContext, settings.enabled);
            return manager;
        });
        // The ad API is made on the first request (the backend's base URL is a setting read then).
        Provider<AdRestApi> adRestApi = DoubleCheck.provider(() ->
                RestConfig.retrofit(settings.httpClient != null ? settings.httpClient.newBuilder() : new OkHttpClient.Builder()).create(AdRestApi.class));
        // The lambda adapts the manager's nine-argument ad call to AdRestApi.getAd, so the
        // Retrofit API is built on the first ad request rather than when the manager is made. If
        // settings.httpClient is set, its newBuilder is used so the API's client keeps that
        // client's settings. Otherwise a default OkHttp builder is used.
        this.gamPgAdManager = DoubleCheck.provider(() -> new GamPgAdManager(analyticsEventSink.get(), glanceDataStore.get(),
                ConfigModule_ProvideContentConfigStoreFactory.create(configModule).get(),
                (iu, sz, c, m, url, tile, dImp, dImpHdr, ppid) -> adRestApi.get().getAd(iu, sz, c, m, url, tile, dImp, dImpHdr, ppid)));
        // gamPgAdManager.get() returns the memoized manager, so the refresh task works on the same
        // instance that other callers receive.
        this.gamPgAdRefreshTask = DoubleCheck.provider(() -> new GamPgAdRefreshTask(
                ConfigModule_ProvideContentConfigStoreFactory.create(configModule).get(), gamPgAdManager.get(), glanceDataStore.get()));
        // The games DAO and settings.url are passed as lambdas, so neither the database nor the
        // URL is read until GameProcessorFactory calls them.
        this.contentHost = DoubleCheck.provider(new GameProcessorFactory(context, ConfigModule_ProvideGameCentreConfigStoreFactory.create(configModule),
                configApi, () -> database.get().gamesDao(), () -> settings.url));
    }

    /** The user id store GlanceSdk passed in; it answers the user id every analytics transport gets. */
    public UserManager getNetworkMonitor() {
        return userIdStore;
    }

    public UserManager getUserManager() {
        // Returns the same object as getNetworkMonitor.
        return userIdStore;
    }

    public ConfigApi getConfigApi() {
        // The memoized ConfigApi from ConfigModule's factory, so every call returns the same
        // instance.
        return configApi.get();
    }

    public AnalyticsEventSink getInternalGlanceContentAnalytics() {
        // Resolves analyticsManager, so the first call may create the SdkAnalyticsLogger.
        return analyticsEventSink.get();
    }

    /** The API key the SDK was started with (DownloadSettings.url). */
    public String getValue() {
        return settings.url;
    }

    /** The bubbles of the stored glances (the feed's local source). */
    public BubbleRepository bubbleRepository() {
        // Builds a new repository on each call, over the glance DAO of the one shared database.
        return new BubbleRepositoryImpl(database.get().glanceDao());
    }

    /**
     * A new beacon manager on every call, over the shared beacon table, the SDK's task scheduler,
     * http client and region provider; the API key is the one the SDK was started with.
     */
    public BeaconManagerImpl createBeaconsClient() {
        // beaconRepository and configApi resolve to shared instances, so every beacon manager
        // works on the same beacon DAO and config.
        return new BeaconManagerImpl(beaconRepository.get(), settings.jobScheduler, configApi.get(), featureRegistry,
                settings.httpClient, analyticsEventSink.get(), settings.url, settings.queue);
    }
}
