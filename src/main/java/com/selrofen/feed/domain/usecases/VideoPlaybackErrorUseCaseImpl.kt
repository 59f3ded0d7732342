package com.selrofen.feed.domain.usecases

import com.selrofen.feed.exception.FeedErrorState
import com.melravo.playercore.api.caching.PlayerCache
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.util.StoreAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * VideoPlaybackErrorUseCaseImpl
 *
 * This class encapsulates the logic for monitoring network connectivity, caching status,
 * and buffering behavior for a video player. It exposes a reactive error state
 * (FeedErrorState) that can be observed by the UI layer.
 */
internal class VideoPlaybackErrorUseCaseImpl (
    private val storeAdapter: StoreAdapter,
    private val networkMonitor: ConnectivityMonitor,
    private val videoCacheManager :PlayerCache
) : VideoPlaybackErrorUseCase {

    // Coroutine scope tied to SupervisorJob to prevent whole scope failure from child coroutine failure
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Latest value emitted by the connectivity monitor
    private var isBuffering: Boolean = false

    // Cached buffer timeout from the feature flag
    private var cachedBufferTimeoutMs: Long? = null

    // To store the reference of the active buffering timeout coroutine
    private var bufferingJob: Job? = null

    // Flow that exposes the current playback error state to the UI
    override val errorState: MutableStateFlow<FeedErrorState?> by lazy {
        MutableStateFlow<FeedErrorState?>(null)
    }
    init {
        scope.launch {
            networkMonitor.observeConnectivity().collect { isConnected ->
                isBuffering = isConnected
                // False values only update isBuffering and never touch errorState.
                if (isConnected) {
                    errorState.emit(FeedErrorState.NetworkFailure(isConnected))
                }
            }

        }
    }

    /**
     * Retrieves the configured buffer timeout from the FeatureRegistry.
     * If not set, defaults to 4000ms.
     */
    private suspend fun getBufferTimeoutMs(): Long {
        // The first value read is kept for the life of this instance, so later flag changes are
        // not seen.
        cachedBufferTimeoutMs?.let { return it }
        // Falls back to 4000 ms when the flag holds no value.
        val timeout = storeAdapter.dispatcherManager.withDispatcher {
            storeAdapter.store.bufferTimeoutFlag
        }.valueOr(defaultValue = 4000)
        cachedBufferTimeoutMs = timeout
        return timeout
    }

    /**
     * Cancels any active buffering timeout job.
     */
    override fun cancelBufferingJob() {
        bufferingJob?.cancel()
        bufferingJob = null
    }

    /**
     * Checks whether the given video is fully cached.
     * If it is not cached and isBuffering is not set, then emit a NetworkFailure error.
     */
    override suspend fun updateVideoCacheCompletionState(url: String?) {
        // When the last connectivity value was true, this returns before any cache lookup and
        // leaves errorState unchanged.
        if (isBuffering)
            return

        val isCached = isVideoCached(url)

        if (!isCached) {
            errorState.value = FeedErrorState.NetworkFailure(isBuffering)
        }

    }
    /**
     * Called when a video starts buffering.
     * Starts a timeout job that will trigger an error if buffering exceeds the configured duration.
     */
    override fun onPlayerBufferingStarted() {
        // Only one timeout runs at a time; each buffering start restarts the countdown from zero.
        bufferingJob?.cancel()
        bufferingJob = scope.launch {
            val bufferTimeoutMs = getBufferTimeoutMs()
            delay(timeMillis = bufferTimeoutMs)
            // isBuffering is read again after the delay, so a connectivity change during the wait
            // decides whether the error is set.
            if (!isBuffering && isActive) {
                errorState.value = FeedErrorState.NetworkFailure(isBuffering)
            }
        }
    }

    /**
     * Checks if the given video URL is already cached.
     * Uses the video cache manager to fetch cache status asynchronously.
     */
    private suspend fun isVideoCached(url: String?): Boolean {
        val cacheStatus =
            url?.let { videoCacheManager.getCacheStatus(videoUrl = it) }
        // A null url or a null status counts as not cached, so the caller then sets a
        // NetworkFailure; "Completed" is matched as a substring of the status.
        return cacheStatus?.contains("Completed") ?: false
    }
}
