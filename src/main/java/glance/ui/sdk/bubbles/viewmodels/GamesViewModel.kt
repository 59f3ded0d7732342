/*
 * Exposes game centre data and the choice of game centre mode to the UI as LiveData, backed by a
 * GameRepository and by flags read from FeatureRegistry. getGameCenterMode and each observe method
 * build a fresh LiveData and start a coroutine in viewModelScope that queries the repository off
 * the main thread. They return that LiveData before it holds a value, so callers must observe it.
 * Work still running is cancelled when the ViewModel is cleared.
 */
package glance.ui.sdk.bubbles.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import glance.content.sdk.model.domain.game.Game
import glance.internal.sdk.config.ImaAdTagModel
import glance.render.sdk.config.ConfigValues
import glance.sdk.GameRepository
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.models.GameCenterMode
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every repository call runs in ioContext, which the caller supplies, so this class picks no
 * dispatcher of its own.
 */
class GamesViewModel @Inject constructor(
    private val gameCenterSdkWrapper: GameRepository,
    private val ioContext: CoroutineContext,
    val featureRegistry: FeatureRegistry,
) : ViewModel() {

    /**
     * Filled by field injection after construction; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var renderConfig: ConfigValues
    val connectivityState = MutableLiveData<Boolean>()
    val baseUrl = "file:///"
    val indexFileName = "index.html"
    var pendingAssetPath: String? = null

    // The web game centre's page (WebGameFragment): whether its load waits for the tab's first selection, whether
    // the tab loads a page at all, the launch parameters handed to the page, the page's audio.
    var isLoading = false
    var loadingGameTab = true
    val launchParams = MutableLiveData<String?>()
    /** The game tab's latest deep link (BubblesActivity.observeGameTabDeepLink): the launch parameters its page takes. */
    val gameTabDeepLink get() = launchParams

    fun isAutoMuteEnabled(): Boolean = featureRegistry.autoMuteEnabled.isEnabled

    /**
     * Picks the mode in a fixed order where the first match wins: PWA, then ONLINE, then NONE,
     * then OFFLINE. For example, the offline flag on with an index file present gives PWA even
     * without network. Online with the PWA flag off and an empty game list falls through to recent
     * and suggested games, and if either is non-empty the mode is OFFLINE.
     */
    fun getGameCenterMode(assetPath: String?, isNetworkAvailable: Boolean): MutableLiveData<GameCenterMode> {
        val liveData = MutableLiveData<GameCenterMode>()
        // The whole block runs in ioContext rather than on the main thread, so results are sent
        // with postValue instead of setting value directly.
        viewModelScope.launch(ioContext) {
            // Use PWA when a local index is present or PWA is enabled while online
            if ((isOfflineFeatureEnabled() && hasLocalIndex(assetPath))
                // PWA mode
                || (isPwaFeatureEnabled() && isNetworkAvailable) ) {
                liveData.postValue(GameCenterMode.PWA)
            } else if (isNetworkAvailable && !gameCenterSdkWrapper.getAllGames().isNullOrEmpty()) {
                liveData.postValue(GameCenterMode.ONLINE)
            } else if (gameCenterSdkWrapper.getRecentGames().isNullOrEmpty() &&
                gameCenterSdkWrapper.getSuggestedGames().isNullOrEmpty()) {
                liveData.postValue(GameCenterMode.NONE)
            } else {
                liveData.postValue(GameCenterMode.OFFLINE)
            }
        }
        return liveData
    }

    fun isPwaFeatureEnabled(): Boolean {
        return featureRegistry.pwaOnlineGameCenterFeature.isEnabled
    }

    fun isOfflineFeatureEnabled(): Boolean {
        return featureRegistry.pwaGameCenterFeature.isEnabled
    }

    /**
     * For example, assetPath "/data/games" checks "/data/games/index.html". A null path, the
     * offline flag off, a missing file or a directory at that path all give false.
     */
    fun hasLocalIndex(assetPath: String?): Boolean {
        // Checks for <assetPath>/index.html
        if (isOfflineFeatureEnabled() && assetPath != null) {
            val indexFilePath = StringBuilder(assetPath).append(File.separator).append(indexFileName).toString()
            val indexFile = File(indexFilePath)
            if (indexFile.isFile) {
                return true
            }
        }
        return false
    }

    fun observeAllGamesList(): MutableLiveData<List<Game>> {
        val liveData = MutableLiveData<List<Game>>()
        // The coroutine starts on the main dispatcher of viewModelScope, and only the repository
        // call moves to ioContext, so the assignment afterwards happens on the main thread, as
        // setting value requires. A null result is stored as it is.
        viewModelScope.launch {
            val allGames = withContext(ioContext){
                gameCenterSdkWrapper.getAllGames()
            }

            liveData.value = allGames
        }
        return liveData
    }

    fun observeAvailableGamesList(): MutableLiveData<List<Game>> {
        val liveData = MutableLiveData<List<Game>>()
        viewModelScope.launch {
            val availableGames = withContext(ioContext){
                gameCenterSdkWrapper.getRecentGames()
            }

            // Filled from getRecentGames, the same source getGameCenterMode checks for the NONE
            // case.
            liveData.value = availableGames
        }
        return liveData
    }

    fun observeCategorizedGamesMap(): MutableLiveData<Map<String, List<Game>?>> {
        val liveData = MutableLiveData<Map<String, List<Game>?>>()
        viewModelScope.launch {
            val categoriesMap = withContext(ioContext){
                gameCenterSdkWrapper.getGamesByCategory()
            }
            liveData.value = categoriesMap
        }
        return liveData
    }

    fun observeImaAdTagModelsList(): MutableLiveData<List<ImaAdTagModel>> {
        val liveData = MutableLiveData<List<ImaAdTagModel>>()
        viewModelScope.launch {
            val imaAdTagModels = withContext(ioContext){
                gameCenterSdkWrapper.getImaAdTagModels()
            }
            liveData.value = imaAdTagModels
        }
        return liveData
    }

    fun observeRecentlyPlayedGamesList(): MutableLiveData<List<Game>> {
        val liveData = MutableLiveData<List<Game>>()
        viewModelScope.launch {
            val recentlyPlayedGames = withContext(ioContext){
                // Filled from getPopularGames.
                gameCenterSdkWrapper.getPopularGames()
            }
            liveData.value = recentlyPlayedGames
        }
        return liveData
    }

    fun observeSortedNativeGames(): MutableLiveData<List<Game>> {
        val liveData = MutableLiveData<List<Game>>()
        viewModelScope.launch {
            val sortedNativeGames = withContext(ioContext){
                // Filled from getSuggestedGames, the other source behind the NONE case.
                gameCenterSdkWrapper.getSuggestedGames()
            }
            liveData.value = sortedNativeGames
        }
        return liveData
    }

    fun observeTrendingGamesList(): MutableLiveData<List<Game>> {
        val liveData = MutableLiveData<List<Game>>()
        viewModelScope.launch {
            val trendingGames = withContext(ioContext){
                // Filled from getFeaturedGames.
                gameCenterSdkWrapper.getFeaturedGames()
            }
            liveData.value = trendingGames
        }
        return liveData
    }
}
