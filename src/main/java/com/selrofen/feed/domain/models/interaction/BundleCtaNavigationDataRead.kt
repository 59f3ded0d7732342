package com.selrofen.feed.domain.models.interaction

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

/** Reads the keyboard-allowed flag from the render config store. */
internal class BundleCtaNavigationDataRead(private val adapter: SuspendStoreAdapter) {

    /**
     * Re-read on every access; the cast throws unless the store is a RenderConfig.
     */
    val isBundleSmallCtaEnabled: Boolean
        get() = (adapter.store as RenderConfig).isKeyboardAllowed
}
