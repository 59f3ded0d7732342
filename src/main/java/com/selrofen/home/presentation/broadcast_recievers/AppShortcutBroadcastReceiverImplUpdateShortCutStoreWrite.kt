package com.selrofen.home.presentation.broadcast_recievers

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

/**
 * Only ever sets isShortCutAvailable to false, then commits the store.
 */
private suspend fun SuspendStoreAdapter<RenderConfig>.writeShortCutStore() {
 getStore().apply { isShortCutAvailable = false }.commit()
}
