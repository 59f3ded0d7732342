package glance.ui.sdk.media

import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.caching.CacheRequest
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.utils.PlaybackStatus
import glance.content.sdk.model.bubbles.BubbleContent.BubbleContentItem
import glance.sdk.feature_registry.FeatureRegistry
import kotlin.math.min

// Aim of this class is to mediate between glance and cache manager and provide requests and cache
// related information to the cache manager.
class FeedCachingMediatorImpl(
    private val feedCachingManager: CacheRepository,
    private val configProvider: PlayerState,
    private val featureRegistry: FeatureRegistry
) : MediaLoader {

    private var lastRequestIndex: Int? = null

    override suspend fun submitCacheRequests(
        centeredPostIndex: Int,
        currentItem: BubbleContentItem?,
        posts: ArrayList<BubbleContentItem>
    ) {
        // Skips a repeat call for the same centred post, so scrolling within one post doesn't
        // resubmit.
        if (lastRequestIndex != null && lastRequestIndex == centeredPostIndex) return
        if (centeredPostIndex == -1) return

        // The index is recorded before any request is built, so a call that ends up submitting
        // nothing still blocks a repeat.
        lastRequestIndex = centeredPostIndex

        val requests = mutableListOf<CacheRequest>()
        var previousRequest: CacheRequest? = null

        val previousPost = posts.getOrNull(centeredPostIndex - 1)
        previousRequest = createRequest(previousPost)

        // One slot is held back for the previous post, which is appended after the loop. For
        // example, with index 5: four forward requests plus the previous one.
        val maxItemsToCache = if (previousRequest != null) {
            configProvider.index - 1
        } else {
            configProvider.index
        }

        // Roll through next items
        var i = if (centeredPostIndex == 0) 0 else (centeredPostIndex + 1)
        // Scans at most 10 posts past the centre. With centre 3 and 20 posts, indices 4 to 12 are
        // tried. With centre 0, the centred post itself is included.
        val thresholdIndex = min(posts.size, centeredPostIndex + 10)
        while (i < thresholdIndex) {
            val request = createRequest(posts.getOrNull(i))
            if (request != null) {
                requests.add(request)
            }

            // At least one request is added before this check runs, even when the limit is zero or
            // negative.
            if (requests.size >= maxItemsToCache) break
            i += 1
        }

        // Add previous after. Available request size should be 1less to accomodate this
        if (previousRequest != null) {
            requests.add(previousRequest)
        }

        // Make highest priority to currently playing video
        val currentItemUrl = currentItem?.bubbleProperties?.videoPlayUrl
        if (!currentItemUrl.isNullOrBlank()) {
            // The current item's URL is removed first so that re-adding it below doesn't leave a
            // duplicate.
            requests.removeIf(FunctionPredicate { request: CacheRequest -> request.url == currentItemUrl })

            // add again with high priority
            val nextItem = posts.getOrNull(centeredPostIndex + 1)
            val nextItemUrl = nextItem?.bubbleProperties?.videoPlayUrl
            val index = get(currentItemUrl, nextItemUrl, requests)

            val request = createRequest(currentItem)
            if (request != null) {
                // The index is 0 or 1. It is 1 only when requests is non-empty, so the insert is
                // always in range.
                requests.add(index, request)
            }
        }

        // An empty list is still submitted.
        feedCachingManager.cacheRequests(requests)
    }

    private fun get(
        currentItemUrl: String?,
        nextItemUrl: String?,
        requests: MutableList<CacheRequest>
    ): Int {
        // Returns 1 only when the next URL is present, differs from the current one, and other
        // requests exist. The current item then goes second.
        if (nextItemUrl.isNullOrBlank()) return 0
        // now next video is also cached and was high priority, low down priority of current video
        return if (nextItemUrl == currentItemUrl || requests.isEmpty()) 0 else 1
    }

    /**
     * Returns null for a missing post, a blank URL, or a URL the repository already reports as
     * cached.
     */
    private fun createRequest(previousPost: BubbleContentItem?): CacheRequest? {
        var request: CacheRequest? = null
        val url = previousPost?.bubbleProperties?.videoPlayUrl
        if (!url.isNullOrBlank() && !feedCachingManager.isCached(url)) {
            val cacheSize = configProvider.position

            var startStatus: PlaybackStatus? = null
            if (previousPost?.bubbleProperties?.isPeekBubble == true) {
                // Peek bubbles take their start status from the feature registry, with -1 as the
                // default.
                val peekStartQuality = featureRegistry.peekStartQuality.selectInt(-1)
                startStatus = PlaybackStatus.fromValue(peekStartQuality)
            }

            request = CacheRequest(
                url = url,
                position = cacheSize,
                startStatus = startStatus
            )
        }
        return request
    }

    override fun isCached(url: String) = feedCachingManager.isCached(url)

    override fun getRequests(url: String?): MutableList<CacheRequest>? =
        url?.let { feedCachingManager.getCachedKeys(url) }
}
