/*
 * Gates app-install features; as written, isEnabled always reports false and release does nothing,
 * while both stay open for subclasses to override.
 */
package glance.internal.content.sdk.appinstall

import glance.internal.content.sdk.store.room.glance.repository.PersistentGlanceDataStore
import glance.internal.sdk.config.ConfigApi

open class AppInstallGate(
        private val glanceDataStore: PersistentGlanceDataStore,
        private val configApi: ConfigApi
) {

    open fun isEnabled(): Boolean {
        return false
    }

    open fun release() {
    }

}
