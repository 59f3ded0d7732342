/*
 * Builds the SDK's Dagger object graph. The constructor copies a DownloadSettings bundle into
 * fields and takes host-supplied objects. It then creates the Room-backed repositories from one
 * GlanceRoomDB handle before any injection happens. The @Provides methods do one of three things:
 * hand out those prebuilt objects, build services from other bindings, or fetch DAOs from
 * GlanceRoomDB.getInstance on each request. Three stores are built lazily on first request and
 * kept in nullable fields, and the nested abstract module and companion object only map
 * implementations onto interfaces.
 */
package glance.internal.content.sdk

import android.content.Context
import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import glance.content.sdk.AnalyticsCallbacks
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.appinstall.AppInstallGate
import glance.internal.content.sdk.appinstall.OciImageCache
import glance.internal.content.sdk.appinstall.OciImageCacheDelegateImpl
import glance.internal.content.sdk.appinstall.OciImageCacheManager
import glance.internal.content.sdk.ads.GamPgAdManager
import glance.internal.content.sdk.ads.GamPgAdRefreshTask
import glance.internal.content.sdk.beacons.BeaconManager
import glance.internal.content.sdk.beacons.BeaconManagerImpl
import glance.internal.content.sdk.bubbles.BubbleRepository
import glance.internal.content.sdk.bubbles.BubbleStoreImpl
import glance.internal.content.sdk.feed.FeedRepository
import glance.internal.content.sdk.feed.FeedSource
import glance.internal.content.sdk.feed.FeedSourceImpl
import glance.internal.content.sdk.feed.OfflineGlanceFeedRepositoryImpl
import glance.internal.content.sdk.nudge.DefaultNudgeRepository
import glance.internal.content.sdk.nudge.NudgeRepository
import glance.internal.content.sdk.onlineFeed.OnlineFeedCache
import glance.internal.content.sdk.onlineFeed.OnlineFeedCacheImpl
import glance.internal.content.sdk.onlineFeed.OnlineFeedDao
import glance.internal.content.sdk.onlineFeed.OnlineFeedDaoImpl
import glance.internal.content.sdk.onlineFeed.OnlineFeedStore
import glance.internal.content.sdk.onlineFeed.OnlineFeedStoreImpl
import glance.internal.content.sdk.store.ContentStore
import glance.internal.content.sdk.store.DataStore
import glance.internal.content.sdk.store.DataStoreImpl
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.LanguageStore
import glance.internal.content.sdk.store.LanguageStoreImpl
import glance.internal.content.sdk.store.LocalStore
import glance.internal.content.sdk.store.LocalStoreImpl
import glance.internal.content.sdk.store.StoreAdapter
import glance.internal.content.sdk.store.StoreHandle
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepository
import glance.internal.content.sdk.store.room.beacons.repository.BeaconRepositoryImpl
import glance.internal.content.sdk.store.room.category.dao.CategoryDao
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao
import glance.internal.content.sdk.store.room.category.repository.CategoryRepository
import glance.internal.content.sdk.store.room.category.repository.CategoryRepositoryImpl
import glance.internal.content.sdk.store.room.games.dao.GamesDao
import glance.internal.content.sdk.store.room.games.repository.GamesRepository
import glance.internal.content.sdk.store.room.games.repository.GamesRepositoryImpl
import glance.internal.content.sdk.store.room.glance.dao.AssetMappingDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceAssetDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.dao.LikedGlanceDao
import glance.internal.content.sdk.store.room.glance.repository.GlanceDataStore
import glance.internal.content.sdk.store.room.glance.repository.GlanceLocalRepository
import glance.internal.content.sdk.store.room.glance.repository.GlanceRepository
import glance.internal.content.sdk.store.room.glance.repository.GlanceRepositoryImpl
import glance.internal.content.sdk.store.room.glance.repository.PersistentGlanceDataStore
import glance.internal.content.sdk.store.room.helper.StoreHelper
import glance.internal.content.sdk.store.room.language.dao.LanguageDao
import glance.internal.content.sdk.store.room.language.repository.LanguageRepository
import glance.internal.content.sdk.store.room.language.repository.LanguageRepositoryImpl
import glance.internal.content.sdk.transport.AnalyticsTransport
import glance.internal.content.sdk.transport.TransportImpl
import glance.internal.content.sdk.transport.rest.AdRestApi
import glance.internal.content.sdk.util.ConfigUtil
import glance.internal.content.sdk.util.SlumberStateManager
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.AssetStoreImpl
import glance.internal.sdk.commons.CommonsHandler
import glance.internal.sdk.commons.DeviceInfo
import glance.internal.sdk.commons.DeviceInfoImpl
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.StorageDirs
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.job.TaskScheduler
import glance.internal.sdk.commons.util.BackgroundExecutors
import glance.internal.sdk.commons.util.Helper
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ConfigModule
import glance.internal.sdk.config.ContentConfigStore
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster
import glance.sdk.appinstall.preload.RealmeAppPreloader
import glance.sdk.feature_registry.FeatureRegistry
import java.io.File
import java.io.InputStream
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Listing SdkBindingsModule and ConfigModule in includes means any component installing this
 * module also gets their bindings, without naming them separately.
 */
@Module(includes = [GlanceSdkModule.SdkBindingsModule::class, ConfigModule::class])
class GlanceSdkModule(
    settings: DownloadSettings,
    val appContext: Context,
    val storageDirs: StorageDirs,
    val transports: LinkedList<AnalyticsTransport>,
    val featureRegistry: FeatureRegistry,
    val inputStream: InputStream,
    val sessionTracker: UserIdStore
) {


    /**
     * PersistentGlanceDataStore over seven DAOs plus the feature registry; it backs every
     * GlanceDataStore injection and is also passed straight into the app-install gate.
     */
    val glanceDataStore: PersistentGlanceDataStore
    val gamesRepository: GamesRepositoryImpl
    val categoryRepository: CategoryRepositoryImpl
    val languageRepository: LanguageRepositoryImpl
    /**
     * Exposed under the ContentStore type by provideStore, not under GlanceRepository, which
     * resolves to glanceLocalRepository instead.
     */
    val glanceRepository: GlanceRepositoryImpl
    val beaconsRepository: BeaconRepositoryImpl
    /**
     * Built from the asset-mapping DAO alone; provideGlanceRepository returns it as the
     * GlanceRepository binding.
     */
    val glanceLocalRepository: GlanceLocalRepository
    /**
     * Exposed as StoreHandle and also handed directly to BubbleStoreImpl, so both see the same
     * adapter instance.
     */
    val storeWrapper: StoreAdapter

    val httpClient: OkHttpClient


    /**
     * Queried afresh each time a "PreferredRegion" string is injected, so the region value is not
     * frozen at construction.
     */
    val regionProvider: RegionProvider

    val flavor: String
    val debugEnabled: Boolean
    val preferences: SharedPreferences
    /**
     * Nullable; whether it is set decides which AppInstallGate variant provideAppPreloader
     * returns.
     */
    val contextHolder: androidx.webkit.internal.f?

    // Shared instances
    var storeCache: DataStoreImpl? = null

    /**
     * Like storeCache and nudgeStoreCache, starts null and is filled by the first call to its
     * provider; later calls on this module return the stored object.
     */
    var languageStoreCache: LanguageStoreImpl? = null

    var nudgeStoreCache: DefaultNudgeRepository? = null
    /**
     * Copied from settings and exposed as a bare Int binding by provideBatchSize.
     */
    val batchSize: Int

    /**
     * Copied from settings and exposed as a bare Int binding by provideRetryLimit.
     */
    val retryLimit: Int

    val jobScheduler: TaskScheduler

    val apiKey: String

    /**
     * Refers to the process-wide BackgroundExecutors.workerPool rather than a pool created by this
     * module.
     */
    val ioExecutor: ThreadPoolExecutor


    /**
     * Assigned the same object as ioExecutor in init, so tasks sent through either ExecutorService
     * binding share one set of threads.
     */
    val backgroundExecutor: ThreadPoolExecutor

    /**
     * Each val declared above without an initializer must be assigned exactly once here. Settings
     * are copied first, then GlanceRoomDB.getInstance is called and every repository is created
     * eagerly, so constructing the module already touches the database layer.
     */
    init {
        debugEnabled = settings.debugEnabled
        preferences = settings.sharedPreferences
        retryLimit = settings.retryLimit
        batchSize = settings.batchSize
        regionProvider = settings.regionProvider
        apiKey = settings.apiKey
        jobScheduler = settings.taskScheduler
        flavor = settings.flavor
        ioExecutor = BackgroundExecutors.workerPool
        // Aliases the pool rather than creating a second one.
        backgroundExecutor = ioExecutor
        httpClient = settings.httpClient

        // RoomDB Stores
        val db = GlanceRoomDB.getInstance(appContext)
        // The same feature registry given to the module is passed here, matching what
        // provideFeatureRegistry injects elsewhere.
        glanceDataStore = PersistentGlanceDataStore(
            db.glanceDao(),
            db.assetMappingDao(),
            db.categoryDao(),
            db.likedGlanceDao(),
            db.categoryMappingDao(),
            db.glanceStatsDao(),
            db.glanceExtrasDao(),
            featureRegistry
        )
        gamesRepository = GamesRepositoryImpl(db.gamesDao())
        categoryRepository = CategoryRepositoryImpl(db.categoryDao())
        languageRepository = LanguageRepositoryImpl(db.languageDao())
        // Combines asset mappings, glances and glance assets into one repository.
        glanceRepository =
            GlanceRepositoryImpl(
                db.assetMappingDao(),
                db.glanceDao(),
                db.glanceAssetDao()
            )
        beaconsRepository = BeaconRepositoryImpl(db.beaconDao())
        glanceLocalRepository = GlanceLocalRepository(db.assetMappingDao())

        storeWrapper = StoreAdapter(db.storeAdapterDao())
        // May be null; provideAppPreloader checks it before use.
        contextHolder = settings.contextHolder
    }

    /**
     * Unscoped, so each injection calls getInstance and glanceDao() again; this is the GlanceDao
     * fed to provideFeedSource.
     */
    @Provides
    fun provideGlanceFeedDao(context: Context): GlanceDao {
        return GlanceRoomDB.getInstance(context).glanceDao()
    }

    /**
     * The parameter named glanceLocalRepository is typed GlanceDataStore, so it resolves to the
     * glanceDataStore field via provideGlanceDataStore, not to the glanceLocalRepository field.
     * The AdRestApi comes from provideRestService.
     */
    @Provides
    @Singleton
    fun provideAdsRepository(
        analyticsClient: AnalyticsEventSink,
        glanceLocalRepository: GlanceDataStore,
        configStore: ContentConfigStore,
        api: AdRestApi
    ): GamPgAdManager {
        return GamPgAdManager(
            analyticsClient,
            glanceLocalRepository, configStore, api
        )
    }

    /**
     * Receives the singleton GamPgAdManager from provideAdsRepository, so the refresh task and
     * every other consumer share one manager.
     */
    @Provides
    @Singleton
    fun provideAdsManager(
        configStore: ContentConfigStore,
        adRepository: GamPgAdManager,
        glanceLocalRepository: GlanceDataStore
    ): GamPgAdRefreshTask {
        return GamPgAdRefreshTask(
            configStore, adRepository, glanceLocalRepository
        )
    }

    @Provides
    fun provideGlanceStateDao(context: Context): LikedGlanceDao {
        return GlanceRoomDB.getInstance(context).likedGlanceDao()
    }

    /**
     * ArrayList copies the transports once, and the singleton scope keeps that copy, so later
     * changes to the LinkedList are not seen here, unlike provideTransports.
     */
    @Provides
    @Singleton
    fun provideSubsessionList(): MutableList<AnalyticsBroadcaster> {
        return ArrayList(transports)
    }

    /**
     * Unscoped: each injection wraps the local-store DAO in a new LocalStoreImpl.
     */
    @Provides
    fun provideLocalStore(): LocalStore {
        return LocalStoreImpl(GlanceRoomDB.getInstance(appContext).localStoreDao())
    }

    /**
     * feedSource comes from provideFeedSource, and the category and language repositories are the
     * prebuilt singletons; a new OfflineGlanceFeedRepositoryImpl is created per injection.
     */
    @Provides
    fun provideFeedRepository(
        context: Context,
        feedSource: FeedSource,
        featureRegistry: FeatureRegistry,
        categoryRepo: CategoryRepository,
        languageRepo: LanguageRepository,
        apiclient: ConfigApi
    ): FeedRepository {
        return OfflineGlanceFeedRepositoryImpl(
            context,
            feedSource,
            featureRegistry,
            categoryRepo,
            languageRepo,
            apiclient
        )
    }

    /**
     * Uses module fields directly instead of injected parameters, so it gets the same category and
     * language repositories and store adapter that the other providers return; unscoped, so each
     * injection builds a new BubbleStoreImpl.
     */
    @Provides
    fun provideBubbleStore(configStore: ContentConfigStore, api: ConfigApi): BubbleRepository {
        return BubbleStoreImpl(
            appContext,
            GlanceRoomDB.getInstance(appContext).glanceDao(),
            categoryRepository,
            languageRepository,
            configStore,
            api,
            storeWrapper,
            featureRegistry
        )
    }

    /**
     * GlanceDao comes from provideGlanceFeedDao, and GlanceContentManager resolves through
     * bindDataSource to GlanceContentManagerImpl.
     */
    @Provides
    fun provideFeedSource(
        feedRepo: GlanceDao,
        contentManager: GlanceContentManager,
        configStore: ContentConfigStore
    ): FeedSource {
        return FeedSourceImpl(feedRepo, contentManager, configStore)
    }

    /**
     * Returns the registry passed to the constructor, so every injected FeatureRegistry is the one
     * the data store and bubble store were built with.
     */
    @Provides
    fun provideFeatureRegistry(): FeatureRegistry {
        return featureRegistry
    }

    @Provides
    @Named("Flavor")
    fun provideFlavor(): String {
        return flavor
    }

    @Provides
    @Named("ApiKey")
    fun provideApiKey(): String {
        return apiKey
    }

    /**
     * Returns the live LinkedList itself, so additions made by the caller after construction are
     * visible through this binding.
     */
    @Provides
    @Singleton
    fun provideTransports(): Collection<AnalyticsTransport> {
        return transports
    }

    /**
     * Built on the same OkHttpClient that provideHttpClient exposes, so both share its connection
     * pool and settings.
     */
    @Provides
    @Singleton
    fun provideTransport(): TransportImpl {
        return TransportImpl(httpClient)
    }

    /**
     * Retrofit generates the AdRestApi implementation from the interface; unscoped, so a new proxy
     * is created per injection.
     */
    @Provides
    fun provideRestService(retrofit: Retrofit): AdRestApi {
        return retrofit.create(AdRestApi::class.java)
    }

    /**
     * The OkHttpClient here is settings.httpClient via provideHttpClient. Retrofit requires the
     * base URL to end with "/", and relative endpoint paths in AdRestApi resolve against it.
     * Jackson converts request and response bodies.
     */
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://securepubads.g.doubleclick.net/")
            .addConverterFactory(JacksonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * SlumberStateManager is the implementation handed out wherever ConfigUtil is injected.
     */
    @Provides
    @Singleton
    fun provideConfigUtil(store: ContentConfigStore): ConfigUtil {
        return SlumberStateManager(store)
    }

    /**
     * rootDir is cast to File, so it must hold a File or the cast throws; a root of
     * /data/app_files gives /data/app_files/glance_sdk/category_assets.
     */
    @Provides
    @Singleton
    fun provideCategoryAssets(): AssetBlobStore {
        return AssetStoreImpl(File(storageDirs.rootDir as File, "glance_sdk/category_assets"))
    }

    @Provides
    @Singleton
    fun provideLanguageAssets(): AssetBlobStore {
        // Same root as the category store but a separate subdirectory, so language blobs never mix
        // with category blobs.
        return AssetStoreImpl(File(storageDirs.rootDir as File, "glance_sdk/language_assets"))
    }

    @Provides
    @Singleton
    fun provideBatchSize(): Int {
        return batchSize
    }

    @Provides
    @Singleton
    fun provideDebugEnabled(): Boolean {
        return debugEnabled
    }

    @Provides
    @Singleton
    fun provideJobScheduler(): TaskScheduler {
        return jobScheduler
    }

    @Provides
    @Singleton
    fun provideUserManager(): UserManager {
        // The UserIdStore passed to the constructor is handed out as UserManager, so both types
        // refer to the same object.
        return sessionTracker
    }

    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient {
        return httpClient
    }

    @Provides
    @Named("PreferredRegion")
    fun providePreferredRegion(): String {
        // No scope, so a component asking again gets the region as preferredRegion() reports it at
        // that moment.
        return regionProvider.preferredRegion()
    }

    @Provides
    @Singleton
    fun provideNudgeStore(): NudgeRepository {
        // The first call creates DefaultNudgeRepository over the nudge DAO; later calls skip this
        // branch and return the cached object.
        if (nudgeStoreCache == null) {
            nudgeStoreCache =
                DefaultNudgeRepository(GlanceRoomDB.getInstance(appContext).nudgeDao())
        }
        return nudgeStoreCache!!
    }

    @Provides
    @Singleton
    fun provideLanguageStore(): LanguageStore {
        if (languageStoreCache == null) {
            languageStoreCache = LanguageStoreImpl(
                GlanceRoomDB.getInstance(appContext).languageStoreDao()
            )
        }
        return languageStoreCache!!
    }

    @Provides
    @Singleton
    fun provideGlanceDataStore(): GlanceDataStore {
        return glanceDataStore
    }

    @Provides
    @Singleton
    fun provideRetryLimit(): Int {
        return retryLimit
    }

    @Provides
    @Singleton
    fun provideGamesRepository(): GamesRepository {
        return gamesRepository
    }

    @Provides
    @Singleton
    fun provideCategoryRepository(): CategoryRepository {
        return categoryRepository
    }

    @Provides
    @Singleton
    fun provideLanguageRepository(): LanguageRepository {
        return languageRepository
    }

    /**
     * ContentStore resolves to the GlanceRepositoryImpl field named glanceRepository.
     */
    @Singleton
    @Provides
    fun provideStore(): ContentStore {
        return glanceRepository
    }

    @Provides
    @Singleton
    fun providesGlanceStore(): DataStore {
        // Lazily creates DataStoreImpl over dataStoreDao on the first request and reuses it
        // afterwards.
        if (storeCache == null) {
            val db = GlanceRoomDB.getInstance(appContext)
            storeCache = DataStoreImpl(
                db.dataStoreDao()
            )
        }
        return storeCache!!
    }

    @Provides
    @Singleton
    fun provideOnlineFeedStore(context: Context): OnlineFeedStore {
        return OnlineFeedStoreImpl(GlanceRoomDB.getInstance(context).onlineFeedStoreDao())
    }

    /**
     * Returns the same pool as provideExecutor.
     */
    @Provides
    @Singleton
    fun provideIoExecutor(): ExecutorService {
        return ioExecutor
    }

    @Provides
    @Singleton
    fun provideExecutor(): ExecutorService {
        return backgroundExecutor
    }

    @Provides
    @Singleton
    fun provideRegionProvider(): RegionProvider {
        return regionProvider
    }

    /**
     * GlanceRepository resolves to the GlanceLocalRepository field, not to the field named
     * glanceRepository.
     */
    @Provides
    @Singleton
    fun provideGlanceRepository(): GlanceRepository {
        return glanceLocalRepository
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Unscoped, but it always returns the one stream from the constructor, so bytes read by one
     * consumer are gone for the next.
     */
    @Provides
    fun provideInputStream(): InputStream {
        return inputStream
    }

    @Provides
    @Singleton
    fun provideGlanceAssets(): AssetBlobStore {
        // Third subdirectory under the same root, holding glance assets.
        return AssetStoreImpl(File(storageDirs.rootDir as File, "glance_sdk/glance_assets"))
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        // This appContext satisfies every Context parameter in the DAO and store providers below.
        return appContext
    }

    @Provides
    @Singleton
    fun provideStoreWrapper(): StoreHandle {
        return storeWrapper
    }

    @Provides
    @Singleton
    fun provideBeaconRepository(): BeaconRepository {
        return beaconsRepository
    }

    @Provides
    @Singleton
    fun provideOnlineFeedCache(context: Context): OnlineFeedCache {
        return OnlineFeedCacheImpl(GlanceRoomDB.getInstance(context).onlineFeedCacheDao())
    }

    @Provides
    @Singleton
    fun provideOnlineFeedDao(context: Context): OnlineFeedDao {
        return OnlineFeedDaoImpl(GlanceRoomDB.getInstance(context).onlineFeedEntryDao())
    }

    // Dao
    @Provides
    fun provideGlanceDao(context: Context): GlanceAssetDao {
        // Despite the method name, this yields GlanceAssetDao; unscoped, so it is fetched from the
        // database handle on each injection.
        return GlanceRoomDB.getInstance(context).glanceAssetDao()
    }

    @Provides
    fun provideGamesDao(context: Context): GamesDao {
        return GlanceRoomDB.getInstance(context).gamesDao()
    }

    @Provides
    fun provideGlanceCacheDao(context: Context): AssetMappingDao {
        return GlanceRoomDB.getInstance(context).assetMappingDao()
    }

    @Provides
    fun provideLanguageDao(context: Context): LanguageDao {
        return GlanceRoomDB.getInstance(context).languageDao()
    }

    @Provides
    fun provideCategoryDao(context: Context): CategoryDao {
        return GlanceRoomDB.getInstance(context).categoryDao()
    }

    /**
     * Singleton-scoped, unlike the other DAO providers, and it uses the module's appContext rather
     * than an injected Context.
     */
    @Provides
    @Singleton
    fun provideCategoryRoomDao(): CategoryMappingDao {
        return GlanceRoomDB.getInstance(appContext).categoryMappingDao()
    }

    @Provides
    @Singleton
    fun provideHelper(): Helper {
        // StoreHelper receives the whole database object rather than a single DAO.
        return StoreHelper(GlanceRoomDB.getInstance(appContext))
    }

    @Provides
    @Singleton
    fun provideDeviceInfo(context: Context, featureRegistry: FeatureRegistry): DeviceInfo {
        return DeviceInfoImpl(context, featureRegistry)
    }

    /**
     * Despite the name, this yields a RateLimiter; its GlanceDataStore parameter resolves to the
     * glanceDataStore field.
     */
    @Provides
    @Singleton
    fun provideContentManager(
        featureRegistry: FeatureRegistry,
        glanceRepository: GlanceDataStore,
        configStore: ContentConfigStore
    ): RateLimiter {
        return RateLimiterImpl(
            appContext,
            featureRegistry,
            glanceRepository,
            configStore
        )
    }

    @Provides
    @Singleton
    fun provideAppPreloader(api: ConfigApi): AppInstallGate {
        // When contextHolder is set, the preloader subclass is built with its field cast to
        // Context; otherwise the plain AppInstallGate is used. Both get the same glanceDataStore
        // and ConfigApi.
        return if (contextHolder != null) RealmeAppPreloader(
            glanceDataStore, api,
            contextHolder.a as Context
        ) else AppInstallGate(
            glanceDataStore, api
        )
    }

    @Provides
    @Singleton
    fun provideOciImageCache(context: Context): OciImageCache {
        // Wraps the shared OciImageCacheManager.instance, so this delegate works on the same cache
        // as any other user of that instance.
        return OciImageCacheDelegateImpl(context, OciImageCacheManager.instance)
    }

    @Module
    abstract class SdkBindingsModule {
        @Binds
        @Singleton
        abstract fun bindUserStore(impl: UserStoreImpl): UserStore

        @Binds
        @Singleton
        abstract fun bindDataSource(impl: GlanceContentManagerImpl): GlanceContentManager
    }

    /**
     * These providers only return their argument under another type; being in the companion
     * object, they need no module instance to be called.
     */
    companion object {
        @Provides
        @Singleton
        fun bindLocalStore(dataSource: GlanceDataSourceImpl): GlanceDataSource {
            return dataSource
        }

        @Provides
        @Singleton
        fun bindSessionSource(validator: ContentValidator): GlanceContentValidator {
            return validator
        }

        @Provides
        @Singleton
        fun bindAnalyticsClient(callbacks: AnalyticsCallbacks): AnalyticsEventSink {
            // The cast succeeds when AnalyticsCallbacks is supplied by bindContentSdk, which
            // provides an SdkAnalyticsLogger; a different AnalyticsCallbacks implementation would
            // throw ClassCastException here.
            return callbacks as SdkAnalyticsLogger
        }

        @Provides
        @Singleton
        fun bindEventStore(eventStore: EventStore): EventStorage {
            return eventStore
        }

        @Provides
        @Singleton
        fun bindBeaconStore(beaconManager: BeaconManagerImpl): BeaconManager {
            return beaconManager
        }

        @Provides
        @Singleton
        fun bindCommonsHandler(downloadManager: AssetDownloadManager): CommonsHandler {
            return downloadManager
        }

        @Provides
        @Singleton
        fun bindContentSdk(logger: SdkAnalyticsLogger): AnalyticsCallbacks {
            // Supplies the AnalyticsCallbacks that bindAnalyticsClient casts back to
            // SdkAnalyticsLogger.
            return logger
        }
    }
}
