/*
 * After one second, shows the controls and then starts the delayed overlay hide.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import kotlinx.coroutines.delay

internal suspend fun RecordedLiveContentView.maybeShowControllerAndTitle() {
    delay(1000)
    setControlsVisible(true)
    hideOverlayAfterDelay()
}
