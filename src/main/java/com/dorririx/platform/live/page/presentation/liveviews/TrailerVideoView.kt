package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import com.dorririx.platform.live.trailer.data.models.TrailerVideoData

/**
 * The trailer preview's player: plays one clip ([setVideoData]), tells [PlayerListener] when it is ready, ended or
 * failed and [ProgressListener] how far it is while it plays; a paused or released clip starts again where it stopped
 * (kept in the platform's [VideoDataBinding]).
 */
class TrailerVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {
    interface PlayerListener {
        fun onReady()
        fun onEnded()
        fun onError()
    }

    fun interface ProgressListener {
        fun onProgress(positionMs: Int, durationMs: Int)
    }

    private var dataBinding: VideoDataBinding? = null
    private var playerListener: PlayerListener? = null
    private var progressListener: ProgressListener? = null
    private var uri: Uri? = null
    private var videoId: String? = null
    private var released = true

    private val ticker = object : Runnable {
        override fun run() {
            if (isPlaying) progressListener?.onProgress(currentPosition, duration)
            postDelayed(this, 500)
        }
    }

    fun setDataBinding(binding: VideoDataBinding) {
        dataBinding = binding
    }

    fun initPlayer() {
        setOnPreparedListener {
            videoId?.let { id -> dataBinding?.position(id)?.takeIf { it > 0 }?.let { seekTo(it) } }
            playerListener?.onReady()
        }
        setOnCompletionListener {
            videoId?.let { dataBinding?.keep(it, 0) }
            progressListener?.onProgress(duration, duration)
            playerListener?.onEnded()
        }
        setOnErrorListener { _, _, _ -> playerListener?.onError(); true }
    }

    fun setListeners(playerListener: PlayerListener, progressListener: ProgressListener) {
        this.playerListener = playerListener
        this.progressListener = progressListener
    }

    /** The clip at [url] ([id]); [thumbnailUrl] and [videoData] are the card's, shown by the preview itself. */
    fun setVideoData(url: String?, id: String?, thumbnailUrl: String?, videoData: TrailerVideoData?) {
        videoId = id
        uri = url?.let { Uri.parse(it) }
        uri?.let { setVideoURI(it); released = false }
    }

    fun play() {
        val clip = uri ?: return
        if (released) {
            setVideoURI(clip)
            released = false
        }
        start()
        removeCallbacks(ticker)
        post(ticker)
    }

    /** Holds the clip; where it stopped is kept unless [fromStart], which plays it from the start next time. */
    fun pause(fromStart: Boolean) {
        videoId?.let { dataBinding?.keep(it, if (fromStart) 0 else currentPosition) }
        pause()
        removeCallbacks(ticker)
    }

    fun release() {
        if (isPlaying) videoId?.let { dataBinding?.keep(it, currentPosition) }
        removeCallbacks(ticker)
        stopPlayback()
        released = true
    }
}

/** Where each clip the platform's players showed was stopped (ms, by clip id), so that it goes on from there. */
class VideoDataBinding {
    private val positions = mutableMapOf<String, Int>()

    fun position(id: String): Int = positions[id] ?: 0

    fun keep(id: String, positionMs: Int) {
        positions[id] = positionMs
    }
}
