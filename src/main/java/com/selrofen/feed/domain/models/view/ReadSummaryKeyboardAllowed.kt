/*
 * Returns the render config's keyboard permission, the same call the overlay ad and title readers
 * make.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal suspend fun ReadSummaryKeyboardAllowed(adapter: SuspendStoreAdapter): Boolean =
    (adapter.store as RenderConfig).isKeyboardAllowed()
