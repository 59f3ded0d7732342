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
        loadJob = viewModelScope.launch {
            val glances = withContext(ioContext) { storedGlances() }
            feedItems.value = glances
            feedLoaded.value = true
        }
    }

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

    /** How long the feed's session has run. */
    class SessionTimer {
        private var startedAt = System.currentTimeMillis()
        val elapsed: Long get() = System.currentTimeMillis() - startedAt
        fun reset() {
            startedAt = System.currentTimeMillis()
        }
    }
}
