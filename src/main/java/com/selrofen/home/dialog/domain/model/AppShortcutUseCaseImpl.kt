/*
 * Builds the app shortcut dialog's display data from config values read through the adapter, and
 * records dialog events by writing through the store. Reads and writes go through two different
 * objects.
 */
package com.selrofen.home.dialog.domain.model

import glance.internal.sdk.commons.util.StoreAdapter
import glance.render.sdk.config.RenderConfigStore

class AppShortcutUseCaseImpl(val store: RenderConfigStore, val adapter: StoreAdapter) :
    AppShortcutDialogUseCase {
    override suspend fun getDialogUIData(): AppShortcutModel? {
        // Without a strategy there is nothing to show
        val strategy = adapter.read {
            it.appShortcutStrategy.value
        } ?: return null
        // Each remaining field comes from its own read call, and only a missing strategy makes the
        // method return null.
        val header = adapter.read { it.appShortcutHeader.value }
        val content = adapter.read { it.appShortcutContent.value }
        val flagEndLabel = adapter.read { it.appShortcutFlagEndLabel.value }
        val flagDescription = adapter.read { it.appShortcutFlagDescription.value }
        // The strategy value becomes showAuto.
        return AppShortcutModel(
            showAuto = strategy,
            header = header,
            content = content,
            flagEndLabel = flagEndLabel,
            flagDescription = flagDescription
        )
    }

    override suspend fun onDialogShown() {
        store.write {
            it.markDialogShown()
        }
    }

    override suspend fun onShortcutAddRequested() {
        store.write {
            // This only ever sets the flag to true, and nothing here clears it.
            it.setShortcutAddRequested(true)
        }
    }

}
