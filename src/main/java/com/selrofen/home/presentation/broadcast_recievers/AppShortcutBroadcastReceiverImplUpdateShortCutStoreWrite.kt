package com.selrofen.home.presentation.broadcast_recievers

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues

/**
 * Marks the shortcut as added in the store, so it is no longer offered.
 */
internal suspend fun SuspendStoreAdapter<ConfigValues>.writeShortCutStore() {
 write { markAppShortcutAdded() }
}
