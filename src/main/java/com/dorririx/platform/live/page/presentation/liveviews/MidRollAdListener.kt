/*
 * Mid-roll ad callbacks: a finished ad shows the player, and each load update launches UI work on
 * the widget scope, which is skipped when that scope is null.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.bannerads_api.presentation.AdPlaybackListener
import kotlinx.coroutines.launch

internal class MidRollAdListener(private val view: RecordedLiveContentView) : AdPlaybackListener {
    override fun onAdFinished() {
        view.showPlayer()
    }

    override fun onAdLoaded(isLoading: Boolean) {
        // True starts the start-in countdown UI, and false goes straight to showing the player.
        if (isLoading) {
            view.widgetCoroutineScope?.launch { view.showAdStartInAndTimer() }
        } else {
            view.widgetCoroutineScope?.launch { view.onAdLoadedShowPlayer() }
        }
    }
}
