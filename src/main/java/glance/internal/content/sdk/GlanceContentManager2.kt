/*
 * Each store read and write goes through store(), which blocks the caller on the IO dispatcher and
 * returns null when the helper falls back to its default; that is why most getters end in empty,
 * false or null. Every transport given to registerTransport shares one contentCallback. Delivered
 * glances are upserted with their category mappings, and an add triggers submitGlanceAssets, which
 * hands waiting images to assetDownloader and marks them downloading. start, stop and refresh fan
 * out to all registered transports, while followed creators live only in memory.
 */
package glance.internal.content.sdk

import android.app.DownloadManager
import android.net.Uri
import glance.content.sdk.ContentApi
import glance.content.sdk.ContentRepository
import glance.content.sdk.model.GlanceCategory
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceContentDetail
import glance.content.sdk.model.GlanceCreator
import glance.content.sdk.model.GlanceLanguage
import glance.internal.content.sdk.store.room.category.dao.CategoryMappingDao
import glance.internal.content.sdk.store.room.category.entity.CategoryMappingEntity
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.internal.content.sdk.store.room.category.repository.GlanceCategoryDao
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.repository.GlanceDataStore
import glance.internal.content.sdk.store.room.glance.repository.GlanceEntriesByDownloadStateWithTimeout
import glance.internal.content.sdk.store.room.glance.repository.UpdateGlanceWithTimeout
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.content.sdk.store.room.language.repository.GlanceLanguageDataStore
import glance.internal.content.sdk.store.room.DEFAULT_STORE_TIMEOUT_MS
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import glance.content.sdk.model.GlanceContentHolder
import glance.content.sdk.model.GlanceInteraction
import glance.content.sdk.model.LiveInteractionMeta
import glance.internal.content.sdk.transport.ContentTransport
import glance.internal.content.sdk.transport.InteractionTransport
import glance.internal.content.sdk.transport.RestTransport
import glance.internal.content.sdk.transport.StreamTransport
import glance.internal.sdk.commons.CommonsHandler
import glance.internal.sdk.commons.DeviceInfo
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.config.LocalNotificationConfig
import glance.internal.sdk.config.RibbonConfig
import glance.sdk.FallbackCategoryTransport
import glance.sdk.FallbackLanguageTransport
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The content SDK's manager (GlanceContentSdk.contentInstance, GlanceSdkRegistry.getContentManager()):
 * languages, categories and glances over the Room stores, followed creators, and the config api.
 */
class GlanceContentManager2 @JvmOverloads constructor(
    @JvmField val configApi: ConfigApi,
    @JvmField val glanceRepository: GlanceDao,
    /** The glance store (PersistentGlanceDataStore) the manager reads the stored glances through. */
    @JvmField val glanceDataStore: GlanceDataStore,
    private val languageStore: GlanceLanguageDataStore,
    private val categoryStore: GlanceCategoryDao,
    private val deviceInfo: DeviceInfo,
    @JvmField var contentConfigStore: ContentConfigStore? = null,
) : ContentRepository, ContentApi, FetchGlanceUtils, ConfigTransport.LanguagesCallback, ConfigTransport.CategoriesCallback {
    @JvmField var liveGlanceTransport: ContentTransport? = null
    @JvmField var offlineGlanceTransport: ContentTransport? = null
    @JvmField var categoryTransport: StreamTransport? = null
    @JvmField var languageTransport: RestTransport? = null
    /**
     * It starts as a fresh RateLimiterImpl; if it is set to null, refresh asks no transport for
     * content.
     */
    @JvmField var rateLimiter: RateLimiter? = RateLimiterImpl()
    @JvmField var configTransport: ConfigTransport? = null
    /** Where the categories of each stored glance are kept (GLANCE_CATEGORY_MAPPING). */
    @JvmField var categoryMappingStore: CategoryMappingDao? = null
    /** Downloads the glances' images (AssetDownloadManager); GlanceAssetsDownloadProcessor completes them. */
    @JvmField var assetDownloader: CommonsHandler? = null
    /**
     * Iteration works on a snapshot, so a registration while start, stop or refresh is looping
     * does not throw ConcurrentModificationException.
     */
    private val transports = CopyOnWriteArrayList<ContentTransport>()
    /**
     * The map is keyed by creator id and held only in memory, so the follow list is gone after a
     * restart and is emptied by clearAll.
     */
    private val creators = ConcurrentHashMap<String, GlanceCreator>()
    private var eventListener: SealedState? = null
    private var interactionCallback: InteractionTransport.Callback? = null
    /**
     * Only start and stop set this flag; isReady reports it.
     */
    @Volatile private var started = false
    @Volatile private var personalized: Boolean? = null

    // Followed creators (FollowCreatorsViewModel: follow = addCreator, unfollow = selectCategory, isPinned = following).
    override fun addCreator(creator: GlanceCreator) {
        // A creator without an id is ignored. The stored copy has following set to true whatever
        // the caller passed.
        creator.id?.let { creators[it] = creator.copy(following = true) }
    }

    override fun selectCategory(categoryId: String) {
        // Unfollow treats categoryId as a creator id; removing an id that is not followed does
        // nothing.
        creators.remove(categoryId)
    }

    override fun isPinned(id: String): Boolean = creators.containsKey(id)

    override fun getCreatorIds(): List<String> = creators.keys.toList()

    override fun getCreators(): List<GlanceCreator> = creators.values.toList()

    // Languages: the user's subscription per language id.
    override fun updateUserPreferences(language: Map<String, Boolean>): Boolean {
        var changed = false
        for ((id, subscribe) in language) {
            // The update runs before the || so it is never short-circuited, and every language in
            // the map is written even after one has changed. A null result counts as unchanged.
            // For example, {hi: true, en: false} where only hi changes still writes en and returns
            // true.
            changed = store { languageStore.updateLanguageSubscription(id, subscribe) } == true || changed
        }
        // The backend hears of the new choice (UpdatePreferredLanguagesTask).
        if (changed) configTransport?.updatePreferredLanguages(this)
        return changed
    }

    override fun getPreferredLanguageIds(): List<String> = getSelectedLanguages()

    override fun getPreferredCategoryIds(): List<String> = store { categoryStore.getSubscribedCategoryIds() } ?: emptyList()

    override fun getLanguages(): List<GlanceLanguage> = store { languageStore.getAllActiveLanguages() } ?: emptyList()

    override fun getLanguage(id: String): GlanceLanguage? = store { languageStore.getLanguageById(id) }

    override fun getSelectedLanguages(): List<String> = store { languageStore.getSubscribedLanguageIds() } ?: emptyList()

    /** Whether the user has subscribed to the language (LanguageDetailsImpl/LanguageRegistry: registered). */
    override fun hasCreator(creatorId: String): Boolean = store { languageStore.isLanguageSubscribed(creatorId) } == true

    /** Whether the language is active (LanguageDetailsImpl: offline ready). */
    override fun isSubscribed(id: String): Boolean = store { languageStore.getLanguageEntityById(id) }?.isActive == true

    /**
     * A language counts as downloaded once its entity has a downloadedUri. A missing entity gives
     * false.
     */
    override fun isLanguageDownloaded(id: String): Boolean =
        store { languageStore.getLanguageEntityById(id) }?.downloadedUri != null

    /**
     * The stored downloadedUri string is parsed back into a Uri; null when the language or its
     * file is missing.
     */
    override fun getLanguageImageUri(id: String): Uri? =
        store { languageStore.getLanguageEntityById(id) }?.downloadedUri?.let(Uri::parse)

    fun getLanguageIconUri(id: String): Uri? = getLanguageImageUri(id)

    // Categories.
    override fun getCategories(): List<GlanceCategory> = store { categoryStore.getAllActiveCategories() } ?: emptyList()

    override fun categories(): List<GlanceCategory> = getCategories()

    override fun subscribeCategory(categoryId: String) { store { categoryStore.updateCategorySubscription(categoryId, true) } }

    override fun unsubscribeCategory(categoryId: String) { store { categoryStore.updateCategorySubscription(categoryId, false) } }

    /** The top-level categories (no parent category). */
    override fun getTopCategories(): List<GlanceCategory> =
        (store { categoryStore.getAllActiveCategoryEntries() } ?: emptyList())
            .filter { it.parentId == null }.mapNotNull { it.toGlanceCategory() }

    override fun getCategoriesByLanguage(language: String): List<GlanceCategory> =
        store { categoryStore.getCategoriesByLanguage(language) } ?: emptyList()

    /** The language a category belongs to (GlanceCategories: TopicItemModel.language). */
    fun getLanguageForCategory(categoryId: String): GlanceLanguage? =
        store { categoryStore.getLanguageIdForCategory(categoryId) }?.let { getLanguage(it) }

    fun getCategoriesByLanguage2(language: String): List<GlanceCategory> = getCategoriesByLanguage(language)

    /** Whether the user follows the category (TopicItemModel.isSubscribed). */
    override fun isOnline(id: String): Boolean = store { categoryStore.isCategorySubscribed(id) } == true

    override fun isCategoryDownloaded(categoryId: String): Boolean =
        store { categoryStore.getCategoryEntityById(categoryId) }?.downloadedUri != null

    /** The downloaded image of a category (TopicItemModel.getUri). */
    override fun getAssetUri(id: String): Uri? =
        store { categoryStore.getCategoryEntityById(id) }?.downloadedUri?.let(Uri::parse)

    /**
     * Cached means the category has a downloaded image, the same test isCategoryDownloaded makes.
     */
    override fun isAssetCached(id: String): Boolean = getAssetUri(id) != null

    override fun updateCategories(categoryPlaylist: ArrayList<*>) {
        // Only String entries are subscribed and other element types are skipped. Categories not
        // in the list keep their current subscription.
        for (id in categoryPlaylist) {
            if (id is String) store { categoryStore.updateCategorySubscription(id, true) }
        }
        // The backend is told after the loop, even when the list was empty.
        configTransport?.updatePreferredCategories(this)
    }

    // Glances.
    override fun getEntity(id: String): GlanceEntity? = store { glanceDataStore.getGlanceEntityById(id) }

    override fun getContentDetail(id: String, category: String?): GlanceContentDetail? =
        getEntity(id)?.let { GlanceContentDetail(it.glanceContent, category) }

    override fun isAvailable(id: String): Boolean = getEntity(id) != null

    /**
     * A glance is enabled while its end time is still ahead, for example endTime one second after
     * now gives true. A missing glance is not enabled.
     */
    override fun isEnabled(id: String): Boolean = getEntity(id)?.let { it.endTime > System.currentTimeMillis() } == true

    /**
     * Only an explicit false blocks; a missing glance is not blocked.
     */
    override fun isBlocked(id: String): Boolean = getEntity(id)?.isChildSafe == false

    /**
     * A missing glance, or one whose flag is not true, is not a favourite.
     */
    override fun isFavorite(id: String): Boolean = getEntity(id)?.isFeatureBankWorthy == true

    override fun markViewed(id: String) {
        // updateGlanceState is handed the current time for this glance.
        store { glanceRepository.updateGlanceState(System.currentTimeMillis(), id) }
    }

    override fun setFlag(id: String, withTitle: Boolean) {
        // The entity is changed in memory, then written back whole with the store timeout. A
        // missing glance is skipped.
        getEntity(id)?.let { it.isHighlightsContent = withTitle; store { UpdateGlanceWithTimeout(DEFAULT_STORE_TIMEOUT_MS, glanceDataStore, it)() } }
    }

    override fun setRating(rating: Int, id: String) {
        // The rating is kept as the glance's priority and written back the same way setFlag
        // writes.
        getEntity(id)?.let { it.priority = rating; store { UpdateGlanceWithTimeout(DEFAULT_STORE_TIMEOUT_MS, glanceDataStore, it)() } }
    }

    override fun getImageUri(resolution: Int, id: String): Uri? = getThumbnailUri(resolution, id)

    /**
     * The glance's imageId becomes the Uri whatever size is asked; null when the glance is missing
     * or imageId is empty.
     */
    override fun getThumbnailUri(glanceCount: Int, id: String): Uri? =
        getEntity(id)?.imageId?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    /**
     * These are the glances in state 4 (downloaded), read with the store timeout; a null read
     * becomes an empty list.
     */
    private fun downloadedGlances(): List<GlanceEntity> = store { GlanceEntriesByDownloadStateWithTimeout(DEFAULT_STORE_TIMEOUT_MS, glanceDataStore, listOf(DOWNLOADED))() } ?: emptyList()

    /**
     * Returns 0 when nothing is downloaded, otherwise the latest receivedAt among the downloaded
     * glances.
     */
    override fun getLastDownloadedAt(): Long = downloadedGlances().maxOfOrNull { it.receivedAt } ?: 0L

    /** The glance the lock screen rendered last (GlanceAnalytics.startLockscreenGlance). */
    fun getCurrentGlanceContent(): GlanceContent? =
        downloadedGlances().filter { it.lastRenderedAtLockScreen != null }.maxByOrNull { it.lastRenderedAtLockScreen!! }?.glanceContent

    /** A featurebank-worthy glance whose end time has passed. */
    fun isExpiredFeaturebankCandidate(glanceId: String): Boolean =
        getEntity(glanceId)?.let { it.isFeatureBankWorthy == true && it.endTime < System.currentTimeMillis() } == true

    /** Whether downloaded glances are stored, ready for the lock screen to render. */
    val isPreRendered: Boolean
        get() = downloadedGlances().isNotEmpty()

    override fun clearAll() {
        // Glances, categories and languages are cleared one after another, each in its own store
        // call.
        store { glanceRepository.deleteAllGlances() }
        store { categoryStore.deleteAll() }
        store { languageStore.clearAllLanguages() }
        creators.clear()
    }

    // Transports: glances they deliver are stored, glances the backend dropped are removed.
    private val contentCallback = object : ContentTransport.ContentCallback {
        // Holders without content or id are dropped. A glance served as cached starts as
        // downloaded (4); any other starts at -1, so submitGlanceAssets picks it up. The image URL
        // falls back to the glance id when the holder has none.
        override fun handleGlance(holder: GlanceContentHolder, categoryIds: List<String>, cached: Boolean) {
            val content = holder.glanceContent ?: return
            val id = holder.id ?: return
            val entity = GlanceEntity(
                id, content, holder.startTime, holder.endTime, holder.createdAt, 0L, 0, if (cached) DOWNLOADED else -1,
                holder.priority, holder.imageUrl ?: id, content.glanceType, false, null, 0, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 0f, content, null, null, null, holder.userNetworkType,
                System.currentTimeMillis(), null, null, null, null, false, null, null, null, null, null,
            ).apply { bubbleId = content.bubbleId } // the highlights feed pages the stored glances by bubble
            // Upsert by id: an existing row gets updateGlance with this freshly built entity,
            // whose download state again starts at 4 or -1.
            store { if (glanceRepository.getGlanceEntity(id) == null) glanceRepository.insertGlance(entity) else glanceRepository.updateGlance(entity) }
            // Mappings are replaced, not merged: the glance's old rows are deleted before the new
            // category ids are inserted, and an empty list leaves none. Nothing happens when no
            // mapping store is set.
            categoryMappingStore?.let { m -> store { m.deleteByGlanceIds(listOf(id)); m.insertAll(categoryIds.map { CategoryMappingEntity(id, it) }) } }
        }

        override fun onDeleteGlance(glanceId: String) {
            store { glanceRepository.deleteGlance(glanceId) }
            // The glance's category mappings are removed with it.
            categoryMappingStore?.let { m -> store { m.deleteByGlanceIds(listOf(glanceId)) } }
        }

        override fun handleAction(added: Boolean, fromBackend: Boolean) {
            // Any content action marks the state Ready; only an add starts image downloads.
            eventListener = SealedState.Ready.INSTANCE
            if (added) submitGlanceAssets()
        }
    }

    /** A new SDK config may carry another preferred network type: the images still waiting are submitted under it. */
    fun onConfigUpdated() = submitGlanceAssets()

    /** Submits the images of the glances not downloaded yet (-1) or failed (3); a submitted glance is downloading (2). */
    private fun submitGlanceAssets() {
        val downloader = assetDownloader ?: return
        // Any preferred network type other than -1 limits downloads to Wi-Fi, for example 0
        // becomes NETWORK_WIFI. -1 is passed through as it is.
        val networkType = if (configApi.preferredNetworkType != -1) DownloadManager.Request.NETWORK_WIFI else -1
        // Glances not yet downloaded (-1) and failed ones (3) are submitted every time, so a
        // failed image is tried again on the next add or config update.
        for (glance in store { GlanceEntriesByDownloadStateWithTimeout(DEFAULT_STORE_TIMEOUT_MS, glanceDataStore, listOf(-1, 3))() }.orEmpty()) {
            // The title carries the glance id, and GlanceAssetsDownloadProcessor reads it back to
            // find the glance when the download ends.
            val title = "glance_${glance.glanceId}"
            // Only a Long result counts as submitted. Any other result leaves the state as it was,
            // so the glance is picked up again next time.
            if (downloader.submitWithOptions(Uri.parse(glance.imageId), networkType, title, title) is Long) {
                store { glanceRepository.updateDownloadState(2, glance.glanceId) }
            }
        }
    }

    /** Stores the categories and languages the category and language transports offer; stored rows keep the user's choices. */
    fun storeCategoriesAndLanguages() {
        // Only categories not stored yet are inserted, so an existing row keeps the user's
        // subscription. A transport of another type contributes nothing.
        for (c in (categoryTransport as? FallbackCategoryTransport)?.categories.orEmpty()) store {
            if (!categoryStore.exists(c.id)) categoryStore.insertOrUpdate(GlanceCategoryEntity(c.id, c.displayName,
                defaultSubscribed = c.defaultSubscription, subscriptionModifiable = c.isSubscriptionModifiable))
        }
        for (l in (languageTransport as? FallbackLanguageTransport)?.languages.orEmpty()) store {
            // As with categories, a language already stored is left untouched, and a transport of
            // another type adds nothing.
            if (languageStore.getLanguageEntityById(l.id) == null) languageStore.addOrUpdateLanguage(GlanceLanguageEntity(l.id, l.displayName,
                defaultSubscribed = l.defaultSubscription, subscriptionModifiable = l.isSubscriptionModifiable))
        }
    }

    fun registerTransport(transport: ContentTransport?) {
        transport ?: return
        // The config api, the content config store and the callback are set before initialize, so
        // the transport has them from its first step. start is not called here, so a transport
        // registered after start() waits for the next start.
        transport.setConfigApi(configApi)
        contentConfigStore?.let(transport::setContentConfigStore)
        transport.registerCallback(contentCallback)
        transports.add(transport)
        transport.initialize()
    }

    // Configs the activation config reply brings, kept for the lock screen.
    @Volatile var ribbonConfig: RibbonConfig? = null
    @Volatile var reactivationRibbonConfig: RibbonConfig? = null
    @Volatile var localNotificationConfig: LocalNotificationConfig? = null

    fun applyRibbonConfig(ribbonConfig: RibbonConfig?) {
        // Only the reactivation ribbon is set here; ribbonConfig is left as it was.
        reactivationRibbonConfig = ribbonConfig
    }

    // State and listeners.
    override fun setEventListener(eventListener: SealedState?) {
        this.eventListener = eventListener
    }

    /** Loads the live interactions of the stored glances through the live transport and hands them to the callback. */
    override fun setBubbleListener(interactionCallback: InteractionTransport.Callback?) {
        // The callback is kept first, so a fetch result goes to whichever callback is current when
        // it arrives. Passing null clears it and fetches nothing.
        this.interactionCallback = interactionCallback
        interactionCallback ?: return
        // A null meta becomes a default LiveInteractionMeta. The stored glance ids are supplied
        // through the second lambda, read from the glance table when the transport calls it.
        liveGlanceTransport?.fetchLiveInteractions(
            { interactions: List<GlanceInteraction>, meta: LiveInteractionMeta? ->
                this.interactionCallback?.onLiveInteractionsUpdated(interactions, meta ?: LiveInteractionMeta())
            },
            { store { glanceRepository.getStoredIds() } ?: emptyList() },
        )
    }

    override fun setPersonalized(personalized: Boolean?) {
        this.personalized = personalized
        // Any change, including null, asks the transports for content right away.
        refresh()
    }

    /** Asks the transports for new glances (within the rate limit). */
    override fun refresh() {
        // The state drops to Idle until the content callback reports an action, which sets it to
        // Ready.
        eventListener = SealedState.Idle.INSTANCE
        val limiter = rateLimiter ?: return
        // Each transport gets updateSettings(false, limiter, null); with no limiter no transport
        // is asked.
        for (transport in transports) transport.updateSettings(false, limiter, null)
    }

    override fun getFeedbackUrl(): String? = null

    override fun getStorageInfo(): DeviceInfo = deviceInfo

    /** Sends the age/gender the user gave (kept in the config store) to the backend with the user data. */
    override fun updateAgeData() {
        // Nothing is sent until a config transport is set; the same holds for updateGenderData.
        configTransport?.sendAgeData()
    }

    override fun updateGenderData() {
        configTransport?.sendGenderData()
    }

    override fun start() {
        // The flag is set before the transports start, so isReady is true while they are still
        // starting.
        started = true
        for (transport in transports) transport.start()
    }

    override fun stop() {
        // The flag drops before the transports stop, so isReady is false while they are still
        // stopping.
        started = false
        for (transport in transports) transport.stop()
    }

    override fun isReady(): Boolean = started

    override fun reset() {
        // Stored content and creators are cleared and personalization is forgotten. The transports
        // stay registered and keep running.
        clearAll()
        personalized = null
    }

    // Room refuses the main thread, so store calls run on the IO dispatcher while the caller waits.
    private fun <T> store(block: suspend () -> T): T? = safeRunBlockingWithDefault(null) { withContext(Dispatchers.IO) { block() } }

    private companion object {
        /**
         * This is the download state of a glance whose image is saved on the device, the same 4
         * that GlanceAssetsDownloadProcessor writes.
         */
        const val DOWNLOADED = 4
    }
}
