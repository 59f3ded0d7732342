/*
 * Reads the bubbles default mute state from the ConfigValues store inside a coroutine.
 */
package glance.ui.sdk.media

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues

class ReadBubblesDefaultMuteState(
    private val adapter: SuspendStoreAdapter<ConfigValues>
) {

    suspend fun invokeSuspend(): Boolean {
        return adapter.read {
            // A null value counts as muted, so this returns false only when the config holds
            // false.
            getBubblesDefaultMuteState() ?: true
        }
    }
}
