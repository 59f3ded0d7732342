/*
 * Turns each logged message and uri pair into one cache request run on an IO coroutine, unless
 * lockscreen prefetching is disabled. The byte position comes from the injected PlayerState, and
 * the playback status comes from the peekStartQuality feature. Only the latest request is kept:
 * each call cancels the previous job before launching a new one.
 */
package glance.internal.sdk.commons.media

import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.caching.CacheRequest
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.utils.PlaybackStatus
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LockscreenMediaCachingManagerImpl(
    private val feedCachingManager: CacheRepository,
    private val videoPlayerConfigProvider: PlayerState,
    private val featureRegistry: FeatureRegistry

) : MediaLogger {
    private var lockscreenJob: Job? = null

    override fun logEvent(message: String?, uri: String?) {
        if (!isDisabled && message != null && uri != null) {
            val currentPosition = videoPlayerConfigProvider.getPosition()
            val selectedStartQuality = featureRegistry.peekStartQuality.selectInt(-1)
            val playbackStatus = PlaybackStatus.Builder.fromValue (selectedStartQuality)
            val cacheRequest = CacheRequest(uri, currentPosition, false, playbackStatus)
            // The lock makes cancel-and-replace of lockscreenJob atomic when several threads log
            // at once.
            synchronized(this) {
                lockscreenJob?.cancel()
                val newJob = CoroutineScope(Dispatchers.IO).launch {
                    feedCachingManager.cacheRequests(listOf(cacheRequest))
                }
                lockscreenJob = newJob
                newJob.invokeOnCompletion {
                    synchronized(this) {
                        // The identity check stops an older job that finishes late from clearing
                        // the reference to a newer job launched after it.
                        if (lockscreenJob === newJob) lockscreenJob = null
                    }
                }
            }
        }
    }
    /**
     * Reads the lazily cached flag, so feature changes made after the first read are not seen
     * here.
     */
    override fun isEnabled(): Boolean = !isDisabled


    // Disabled when lockscreen prefetching is off, or when data saver is on and enabled by the user.
    private val isDisabled: Boolean by lazy {
        with(featureRegistry) {
            !enableLockScreenMediaPreFetching.isEnabled()
                    || (featureDataSaverEnabled.isEnabled()
                    && featureDataSaverUserEnabled.isEnabled())
        }
    }

}
