/*
 * Suspends for the registry's initial delay (default 3000 ms) and then its repeat delay (default
 * 15000 ms), 18 seconds in total with the defaults.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import kotlinx.coroutines.delay

internal suspend fun RecordedLiveContentView.maybeTriggerLiveContextCard() {
    val initialDelay = liveFeatReg.contextCardInitialDelay.getOrDefault(3_000L)
    delay(initialDelay)
    val repeatDelay = liveFeatReg.contextCardRepeatDelay.getOrDefault(15_000L)
    delay(repeatDelay)
}
