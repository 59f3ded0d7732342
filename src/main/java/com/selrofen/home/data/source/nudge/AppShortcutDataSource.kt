/*
 * Resets the persisted app-shortcut flag to false in the render config, through a suspending write
 * on the store adapter.
 */
package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

internal class AppShortcutDataSource(private val storeAdapter: SuspendStoreAdapter<RenderConfig>) {

    suspend fun resetAppShortcutPersistedFlag() {
        storeAdapter.write { setAppShortcutPersisted(false) }
    }

}
