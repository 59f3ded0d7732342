/*
 * Each addSource call appends one source to three lists kept in step (mediaSource, videoIds and
 * the player's own playlist), so one index names the same video in all three; callers find it with
 * getMediaIndex and start it with playAt. The player listener reports each ready item's position
 * and duration to the listener at its index, reshapes the frame to the video's aspect ratio, and
 * starts or stops a main-thread progress tick as playback starts or stops.
 */
package glance.render.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import com.dorririx.behold.sdk.libraries.videocache.VideoCacheProvider
import glance.render.sdk.utils.DashCacheManager

/**
 * The SDK's one native video player: an ExoPlayer drawn on a texture in an [AspectRatioFrameLayout], playing a list of sources that pages add
 * by video id. Progressive sources stream through the video cache, DASH ones through the DASH cache, when made.
 */
class NativeVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The frame takes its aspect ratio from onVideoSizeChanged and sizes the texture inside it by
     * the resize mode.
     */
    private val frame = AspectRatioFrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private val texture = TextureView(context).also {
        frame.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val player: ExoPlayer = ExoPlayer.Builder(context).build().also { it.setVideoTextureView(texture) }

    /** The sources in play order; a source's index is its place here. */
    val mediaSource = mutableListOf<MediaSource>()
    /**
     * Null ids are kept so indexes stay aligned with mediaSource; getMediaIndex(null) therefore
     * finds the first source added without an id.
     */
    private val videoIds = mutableListOf<String?>()

    /** Told (position ms, duration ms) once the source at their index is ready. */
    val videoDurationListeners = mutableMapOf<Int, ((Long, Long) -> Unit)?>()

    private var progressListener: ((Float, Float) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            val duration = player.duration
            // Duration is negative until the item's length is known, so nothing is reported then;
            // the tick reposts itself every 500 ms only while playing.
            if (duration > 0) progressListener?.invoke(player.currentPosition.toFloat(), duration.toFloat())
            if (player.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    videoDurationListeners[player.currentMediaItemIndex]?.invoke(player.currentPosition, player.duration)
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (player.playbackState == Player.STATE_READY) {
                    // Moving to the next item while already ready brings no new ready state, so
                    // that item's listener is called here instead.
                    videoDurationListeners[player.currentMediaItemIndex]?.invoke(player.currentPosition, player.duration)
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Width is scaled by the pixel ratio: 1920x1080 with square pixels gives about
                // 1.78; a zero height is skipped.
                if (videoSize.height > 0) frame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Removing first keeps at most one tick queued.
                handler.removeCallbacks(progressTick)
                if (isPlaying) handler.post(progressTick)
            }
        })
    }

    fun addSource(mediaUrl: String?, isDash: Boolean, videoId: String?) {
        // A null or empty URL adds nothing, so no index shifts.
        if (mediaUrl.isNullOrEmpty()) return
        val item = MediaItem.Builder().setUri(Uri.parse(mediaUrl)).setMediaId(videoId ?: mediaUrl)
            .apply { if (isDash) setMimeType(MimeTypes.APPLICATION_MPD) }.build()
        // Without a cache, such as when there is no DASH cache manager, sources read straight from
        // the upstream factory.
        val cache: Cache? = if (isDash) DashCacheManager.getInstance()?.cache else VideoCacheProvider.cache
        val upstream = DefaultDataSource.Factory(context)
        val dataSource: DataSource.Factory = cache?.let { CacheDataSource.Factory().setCache(it).setUpstreamDataSourceFactory(upstream) }
            ?: upstream
        val source = DefaultMediaSourceFactory(dataSource).createMediaSource(item)
        mediaSource.add(source)
        videoIds.add(videoId)
        player.addMediaSource(source)
        // Only a source added while the player is idle prepares it; later ones join the already
        // prepared playlist.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
    }

    /** The index of [videoId]'s source, or null when it was never added. */
    fun getMediaIndex(videoId: String?): Int? = videoIds.indexOf(videoId).takeIf { it >= 0 }

    fun playAt(index: Int) {
        // Asking for the current item only resumes it from where it is, without seeking back to 0.
        if (index != player.currentMediaItemIndex) player.seekTo(index, 0L)
        player.playWhenReady = true
    }

    /** True fills the view, cropping the video; false fits the whole video in. */
    fun setScaleMode(scaleType: Boolean) {
        frame.resizeMode = if (scaleType) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    fun setProgressListener(listener: ((Float, Float) -> Unit)?) {
        progressListener = listener
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks so the handler does not keep calling the progress listener after the
        // view leaves the window.
        handler.removeCallbacks(progressTick)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
