/*
 * Hosts one NativeVideoPlayer view that is moved between containers supplied by VideoProvider
 * objects. Media are registered through addMedia under each provider's videoId. playVideo then
 * moves the fragment's root view into that provider's container and seeks the player to the
 * media's index. Duration listeners are keyed by that same index, so they attach only after the
 * media has been added. videoView is assigned in onViewCreated, so the player methods need to run
 * after that.
 */
package glance.ui.sdk.videoPlayback

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dorririx.behold.sdk.libraries.videocache.VideoCacheProvider
import glance.internal.sdk.commons.extensions.toPromise
import glance.internal.sdk.commons.log
import glance.internal.sdk.config.DashCacheConfig
import glance.render.sdk.NativeVideoPlayer
import glance.render.sdk.utils.DashCacheManager
import glance.sdk.commons.BaseFragmentWithConstructor
import glance.ui.sdk.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlanceVideoPlayerFragment : BaseFragmentWithConstructor(R.layout.fragment_video_player), VideoPlayerHost {

    companion object {
        private const val VIDEO_CACHE_CONFIG = "glance.video.dash.cache.config"
    }

    lateinit var videoView: NativeVideoPlayer

    fun playVideo(videoProvider: VideoProvider, scaleType: Boolean) {
        val view = view ?: return
        // Returning when the view already sits in this container keeps repeated calls from seeking
        // again. The view is removed from its old parent first, because Android throws when adding
        // a view that already has a parent.
        if (view.parent == videoProvider.getVideoContainer()) return
        detachView(videoProvider)
        videoProvider.getVideoContainer().addView(view)

        // If the videoId has no media index, no seek happens, but the scale mode below is still
        // applied.
        videoView.getMediaIndex(videoProvider.videoId)?.let {
            "play index : $it ${videoProvider.videoId}".log()
            videoView.playAt(it)
        }
        videoView.setScaleMode(scaleType)
    }

    fun detachView(videoProvider: VideoProvider) {
        val view = view ?: return
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
    }


    fun addMedia(
            mediaUrl: String?,
            isDash: Boolean,
            videoProvider: VideoProvider
    ) {
        // prevIndex is the source count before the add, which is the index the new source is
        // expected to take; with two sources already present, it logs 2.
        val prevIndex = videoView.mediaSource.size
        videoView.addSource(mediaUrl, isDash, videoProvider.videoId)
        "Add media : $prevIndex ${videoProvider.videoId}: $mediaUrl".log()
    }

    fun getVideoPlayer(): NativeVideoPlayer {
        return videoView
    }

    fun setProgressCallback(progressCallback: ((Float, Float) -> Unit)?) {
        videoView.setProgressListener(progressCallback )
    }

    override fun removeVideoDurationListener(videoProvider: VideoProvider) {
        videoView.getMediaIndex(videoProvider.videoId)?.let { videoView.videoDurationListeners.remove(it) }
    }

    fun addVideoDurationListener(videoProvider: VideoProvider, durationCallback: ((Long, Long) -> Unit)?) {
        videoView.getMediaIndex(videoProvider.videoId)?.let { videoView.videoDurationListeners.put(it, durationCallback) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the cache setup is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            initCache()
        }
    }

    // Sets up the DASH cache from the config passed in the fragment arguments.
    private suspend fun initCache() {
        withContext(Dispatchers.IO) {
            val context = context ?: return@withContext
            VideoCacheProvider.initialize(context)
            // Without this argument, VideoCacheProvider is still initialized but DashCacheManager
            // is not created.
            val config = arguments?.getParcelable<DashCacheConfig>(VIDEO_CACHE_CONFIG) ?: return@withContext
            toPromise { DashCacheManager.getInstance(context, config) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoView = view.findViewById(R.id.native_video_view)
        // The player's error message view gets no click handler.
        videoView.findViewById<View>(R.id.exo_error_message)?.setOnClickListener(null)
    }
}
