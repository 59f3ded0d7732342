/*
 * Reads the rating config from a store and flags when a timed wait ends.
 */
package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig
import kotlinx.coroutines.delay

internal class RatingDataSource {
    var timerElapsed: Boolean = false

    private suspend fun readRenderFlag(store: SuspendStoreAdapter): String {
        // Throws ClassCastException unless the store holds a RenderConfig.
        return (store.getStore() as RenderConfig).getRatingConfig()
    }

    private suspend fun awaitTimer(duration: Long) {
        delay(duration)
        // Stays false if cancelled during the delay.
        timerElapsed = true
    }
}
