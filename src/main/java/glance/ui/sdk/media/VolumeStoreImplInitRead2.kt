package glance.ui.sdk.media

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig

class VolumeStoreImplInitRead2(
    private val adapter: SuspendStoreAdapter
) {

    /**
     * Reports whether rendering is muted, per the RenderConfig store.
     */
    suspend fun invokeSuspend(): Boolean {
        return with(adapter.getStore<RenderConfig>()) {
            isMuted()
        }
    }
}
