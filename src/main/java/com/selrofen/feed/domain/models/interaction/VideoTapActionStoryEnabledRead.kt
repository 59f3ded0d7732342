/*
 * Exposes the feature registry's storyVideoTapEnabled state, reading it again from the adapter's
 * store on each property access.
 */
package com.selrofen.feed.domain.models.interaction

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

internal class VideoTapActionStoryEnabledRead(private val adapter: SuspendStoreAdapter) {
    val isStoryVideoTapEnabled: Boolean
        get() {
            // The `as` cast throws ClassCastException unless the adapter's store is a
            // FeatureRegistry.
            val featureRegistry = adapter.store as FeatureRegistry
            return featureRegistry.storyVideoTapEnabled.isEnabled
        }
}
