/*
 * Returns the render config's keyboard permission; the cast throws if the adapter's store is not a
 * RenderConfig.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal suspend fun ReadOverlayAdKeyboardAllowed(adapter: SuspendStoreAdapter): Boolean =
    (adapter.store as RenderConfig).isKeyboardAllowed()
