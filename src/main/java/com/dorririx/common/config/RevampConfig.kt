package com.dorririx.common.config

import com.dorririx.common.feature_registry.registries.LiveFeature

/** Whether the live screens wear the revamped (dark) theme, a remote switch. */
class RevampConfig {
    private val revamp = LiveFeature("live.revamp.enabled", false)

    fun isRevampEnabled(): Boolean = revamp.isEnabled()

    private val fullScreen = LiveFeature("live.fullscreen.enabled", false)

    /** Whether a stream page's controls hide by themselves (its full screen). */
    fun isFullScreenEnabled(): Boolean = fullScreen.isEnabled()
}
