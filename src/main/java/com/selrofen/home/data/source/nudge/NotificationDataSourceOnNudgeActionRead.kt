/*
 * Reads the nudge action count from the adapter's store, cast to RenderConfig; the cast throws if
 * the store is another type.
 */
package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

class NotificationDataSourceOnNudgeActionRead(
    private val adapter: SuspendStoreAdapter
) {
    fun read(): Int {
        val store = adapter.getStore() as RenderConfig
        return store.getNudgeActionCount()
    }
}
