/*
 * Reads, in a coroutine, whether the fSupportAudioTrackSelection feature in the FeatureRegistry
 * store is enabled, and returns that flag.
 */
package glance.ui.sdk.media

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

class ReadAudioTrackSelectionFlag(
    private val adapter: SuspendStoreAdapter
) {

    suspend fun invokeSuspend(): Boolean {
        return with(adapter.getStore<FeatureRegistry>()) {
            fSupportAudioTrackSelection.isEnabled()
        }
    }
}
