/*
 * Records that the update dialog was shown on the adapter's store, cast to RenderConfig; the cast
 * throws for any other type.
 */
package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

class NotificationDataSourceUpdateDialogShownWrite(
    private val adapter: SuspendStoreAdapter
) {
    fun write() {
        val store = adapter.getStore() as RenderConfig
        store.updateDialogShown()
    }
}
