package glance.ui.sdk.media

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues

class ReadSessionDefaultMuted(
    private val adapter: SuspendStoreAdapter<ConfigValues>
) {

    /**
     * Reports whether this session's sound is muted, per the render config store (null: never set).
     */
    suspend fun invokeSuspend(): Boolean? {
        return adapter.read {
            getSessionDefaultMuted()
        }
    }
}
