/*
 * Hosts an ExoPlayer view that inflates its layout into itself on construction; attachPlayer binds
 * a player and releasePlayer frees and detaches it.
 */
package com.dorririx.libVideoPlayerApi.hls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.layout.p0
import com.google.android.exoplayer2.ExoPlayer
import com.dorririx.libVideoPlayerApi.LayoutRes
import com.dorririx.libVideoPlayerApi.databinding.VideoPlayerViewBinding

class HlsVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: VideoPlayerViewBinding

    init {
        this.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // With this frame as root, inflate attaches the layout and returns the frame itself, so
        // the binding finds its children inside it.
        val createdView = LayoutInflater.from(context).inflate(LayoutRes.video_player_view, this)
        binding = VideoPlayerViewBinding.bind(createdView)
        with(binding.playerView) {
            isClickable = false
            isFocusableInTouchMode = false
            isFocusable = false
            p0.o(this, true)
        }

    }

    fun attachPlayer(player: ExoPlayer) {
        binding.playerView.player = player
    }

    fun releasePlayer() {
        with(binding.playerView) {
            setCustomErrorMessage(null)
            // Release runs before clearing the reference, since afterwards the view no longer
            // holds the player.
            player?.release()
            player = null
        }
    }
}
