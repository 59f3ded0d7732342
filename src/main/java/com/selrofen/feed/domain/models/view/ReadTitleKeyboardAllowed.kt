/*
 * Returns whether the keyboard is allowed, as reported by the RenderConfig held in the adapter's
 * store.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal suspend fun ReadTitleKeyboardAllowed(adapter: SuspendStoreAdapter): Boolean =
    (adapter.store as RenderConfig).isKeyboardAllowed()
