/*
 * Builds a click handler that passes the player's isLive flag to the stream-state callback and
 * does nothing when the player, listener or callback is null.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.view.View

internal fun headerClickListener(view: RecordedLiveContentView): (View) -> Unit =
    {
        val hlsPlayer = view.playerBinding.hlsPlayer
        if (hlsPlayer != null) {
            view.liveStoryViewListener?.liveStreamViewListener()?.onStreamStateChanged?.invoke(hlsPlayer.isLive)
        }

    }
