/*
 * Suspending wrapper around showPlayer that MidRollAdListener launches when loading is reported as
 * false.
 */
package com.dorririx.platform.live.page.presentation.liveviews

internal suspend fun RecordedLiveContentView.onAdLoadedShowPlayer() {
    showPlayer()
}
