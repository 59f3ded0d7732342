/*
 * Exposes the render config's keyboard-allowed flag as isTapActionAllowed, reading it again from
 * the adapter's store on each access.
 */
package com.selrofen.feed.domain.models.interaction

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal class VideoTapActionKeyboardRead(private val adapter: SuspendStoreAdapter) {

    val isTapActionAllowed: Boolean
        get() {
            // The `as` cast throws ClassCastException unless the adapter's store is a
            // RenderConfig.
            val developerSupportFeatureFlagsStore = adapter.store as RenderConfig

            val keyboardAllowed = developerSupportFeatureFlagsStore.isKeyboardAllowed

            return keyboardAllowed
        }
}
