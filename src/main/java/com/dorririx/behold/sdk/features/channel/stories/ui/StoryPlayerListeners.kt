package com.dorririx.behold.sdk.features.channel.stories.ui

import android.view.View
import com.dorririx.behold.sdk.features.channel.stories.DataCallback
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/** The story player's buffering shows the page's progress bar; an error shows the player's retry text. */
internal class PlayerEventListener(private val holder: StoryViewHolder) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        StoryViewHolder.setProgressBarVisibility(holder, if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE)
    }

    override fun onPlayerError(error: PlaybackException) {
        StoryViewHolder.setProgressBarVisibility(holder, View.GONE)
        holder.showPlayerError(error.message)
    }
}

/** A tap on the player's error text plays the story again. */
internal class ErrorRetryListener(private val holder: StoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = holder.resumePlayback()
}

/** The download button's spinner while the story is saved (the screen calls onFailure first, onSuccess at the end). */
internal class DownloadClickCallback(private val holder: StoryViewHolder) : DataCallback {
    override fun onSuccess(vararg data: Any?) = holder.setDownloadProgress(false)
    override fun onFailure(vararg data: Any?) = holder.setDownloadProgress(true)
}

/** The share button's spinner while the story is shared (the screen calls onFailure first, onSuccess at the end). */
internal class ShareClickListener(private val holder: StoryViewHolder) : DataCallback {
    override fun onSuccess(vararg data: Any?) = holder.setShareProgress(false)
    override fun onFailure(vararg data: Any?) = holder.setShareProgress(true)
}
