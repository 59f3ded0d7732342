package com.dorririx.common.config

import com.dorririx.common.feature_registry.registries.LiveFeature

/** Whether the live screens wear the revamped (dark) theme, a remote switch. */
class RevampConfig {
    private val revamp = LiveFeature("live.revamp.enabled", false)

    fun isRevampEnabled(): Boolean = revamp.isEnabled()
}
