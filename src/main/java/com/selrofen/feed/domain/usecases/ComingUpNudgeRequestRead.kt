/*
 * Builds a NudgeRequest from feature-registry flags, first casting the adapter's store to
 * FeatureRegistry, so a store of any other type throws ClassCastException.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.home.data.models.nudge.NudgeRequest
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

class ComingUpNudgeRequestRead(private val adapter: SuspendStoreAdapter) {

    fun read(): NudgeRequest = with(adapter.store as FeatureRegistry) {
        NudgeRequest(
            enabled = comingUpNudgeEnable.isEnabled(),

            delayMs = comingUpNudgeDelayMs.getValue(5000L),
            maxDisplayCount = comingUpNudgeMaxDisplayCount.getValue(-1),

            secondaryEnabled = comingUpNudgeSecondaryEnable.isEnabled(),
            secondaryDelayMs = comingUpNudgeSecondaryDelayMs.getValue(5_000L)
        )
    }
}
