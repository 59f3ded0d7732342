package glance.ui.sdk.bubbles.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.content.sdk.bubbles.BubbleRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.FeedUiMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The highlights feed's glances (OnlineFeedViewModelFactory): the online feed where it is enabled and
 * the phone is online, else the stored glances of the content store, bubble by bubble. feedItems gives
 * the feed's glances once loaded (then feedLoaded), appendedItems the ones added later.
 */
class OnlineFeedViewModel(
    private val bubbleStore: BubbleRepository,
    private val ioContext: CoroutineContext,
    private val featureRegistry: FeatureRegistry,
    private val connectivity: ConnectivityMonitor,
) : ViewModel() {

    val feedItems = MutableLiveData<List<BubbleGlance>>()
    val appendedItems = MutableLiveData<List<BubbleGlance>>()
    val feedLoaded = MutableLiveData<Boolean>()
    val pendingActionEvent = MutableLiveData<Unit>()
    var viewedCount = 0
    /** The bubbles of the loaded glances. */
    var bubbles: List<BubbleProperties> = emptyList()
        private set
    val sessionTimer = SessionTimer()
    private var feedUiMode = FeedUiMode.OFFLINE
    private var loadJob: Job? = null

    val isOnlineFeedEnabled: Boolean get() = featureRegistry.onlineFeedEnabled.isEnabled()

    fun isOnlineMode() = feedUiMode == FeedUiMode.ONLINE

    fun isOnline(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true ||
            connectivity.connectivityFlow.value
    }

    /** Sets the feed's mode and loads its glances. The online feed is not built: both modes page the stored ones. */
    fun setFeedUiMode(mode: FeedUiMode) {
        feedUiMode = mode
        isFeedLoading.value = FeedLoadingState(true)
        loadJob = viewModelScope.launch {
            val glances = withContext(ioContext) { storedGlances() }
            if (glances.isEmpty()) {
                // No glance stored yet: the loading page tells why (no connection to fetch them by, else none cached).
                onErrorConfigShown.value = FeedErrorConfig(if (connectivity.connectivityFlow.value) 2 else 3)
            } else {
                onErrorConfigShown.value = null
                feedItems.value = glances
                feedLoaded.value = true
            }
            isFeedLoading.value = FeedLoadingState(false)
        }
    }

    /** The loading page's state (FeedLoadingFragment): a load of the feed runs. */
    val isFeedLoading = MutableLiveData<FeedLoadingState>()

    /** The error the loading page shows when the feed loaded no glance (errorType 1 API, 2 cache, 3 network). */
    val onErrorConfigShown = MutableLiveData<FeedErrorConfig?>()

    /** The loading page's retry of a feed that had loaded once. */
    val retryStateFlow = MutableStateFlow<Boolean?>(null)

    data class FeedLoadingState(val isLoading: Boolean)

    data class FeedErrorConfig(val errorType: Int, val errorCode: Int? = null)

    /** The loading page's retry: the feed starts afresh, with no error shown. */
    fun resetFeed(sessionId: String?, feedSource: String?) {
        onErrorConfigShown.value = null
    }

    /** Loads the feed again in its mode (the loading page's retry, trigger "Manual"). */
    fun fetchFeed(sessionId: String, trigger: String, action: String, loadingSessionId: String?) {
        sendEngagementEvent(sessionId, null, action, v_ot = trigger, linkedSessionId = loadingSessionId)
        setFeedUiMode(feedUiMode)
    }

    /** An event of the feed's loading page; the online feed's analytics are not built, so it is logged. */
    fun sendEngagementEvent(sessionId: String?, feedSource: String?, action: String, v_ot: String? = null, errorCode: Int? = null,
                            timeTaken: Long? = null, errorType: String? = null, linkedSessionId: String? = null) {
        Logger.d("feed event %s session %s source %s (%s, error %s %s, %s ms, linked %s)", action, sessionId, feedSource ?: feedSessionMode(),
            v_ot, errorType, errorCode, timeTaken, linkedSessionId)
    }

    fun sendFeedEvent(sessionId: String?, feedSource: String?, action: String, linkedSessionId: String?, errorCode: Int?) =
        sendEngagementEvent(sessionId, feedSource, action, errorCode = errorCode, linkedSessionId = linkedSessionId)

    /** The end-of-feed page's switch (CaughtUpRetryClickListener): only the stored feed has an online one to switch to. */
    val canRetry: Boolean get() = isOnlineFeedEnabled && !isOnlineMode()

    fun isConnected(): Boolean = connectivity.connectivityFlow.value

    /** A load of the feed's glances is still running. */
    fun hasPendingData(): Boolean = loadJob?.isActive == true

    fun setUiMode(mode: FeedUiMode) = setFeedUiMode(mode)

    /** An event of the feed's pages (action) in the session sessionId; the online feed's analytics are not built, so it is logged. */
    fun logFeedEvent(context: Context?, sessionId: String, feedSource: String?, action: String) {
        Logger.d("feed event %s session %s source %s", action, sessionId, feedSource ?: feedSessionMode())
    }

    /** The session's mode for its end event. */
    fun feedSessionMode(): String = feedUiMode.name

    fun release() {
        viewedCount = 0
        sessionTimer.reset()
    }

    /** Every stored bubble's glances, in the order they start (the same start: by id). */
    private suspend fun storedGlances(): List<BubbleGlance> =
        bubbleStore.getBubbleProperties(null, null, null, false)
            .also { bubbles = it }
            .flatMap { bubbleStore.getBubbleContent(it, null).glances }
            .sortedWith(compareBy<BubbleGlanceContent>({ it.startTime }, { it.glanceId }))
            .map { BubbleGlance(it.glanceId, it.type, it.peekData.title, it) }

    /** The online feed's glances that a page has shown: each is processed (counted as viewed) once. */
    private val processedGlances = HashSet<String>()

    fun shouldProcessGlance(glanceId: String): Boolean = isOnlineMode() && glanceId !in processedGlances

    val glanceProcessor = GlanceProcessor()

    inner class GlanceProcessor {
        fun process(glanceId: String) {
            if (processedGlances.add(glanceId)) viewedCount++
        }
    }

    /** How long the feed's session has run. */
    class SessionTimer {
        private var startedAt = System.currentTimeMillis()
        val elapsed: Long get() = System.currentTimeMillis() - startedAt
        fun reset() {
            startedAt = System.currentTimeMillis()
        }
    }
}
