package glance.ui.sdk.media

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the videos the screens play are muted: one state the home screen initializes and the feed's views share. */
interface VolumeStore {
    suspend fun initialize()
    fun muteFlow(): StateFlow<Boolean>
    fun toggleVolumeState(isMuted: Boolean)
}

/**
 * Starts muted; [initialize] takes this session's mute choice from the render config store, or the default mute
 * state where none was made. A toggle is kept as the session's choice.
 */
class VolumeStoreImpl(private val adapter: SuspendStoreAdapter<ConfigValues>) : VolumeStore {
    private val mute = MutableStateFlow(true)

    override suspend fun initialize() {
        mute.value = ReadSessionDefaultMuted(adapter).invokeSuspend() ?: ReadBubblesDefaultMuteState(adapter).invokeSuspend()
    }

    override fun muteFlow(): StateFlow<Boolean> = mute.asStateFlow()

    override fun toggleVolumeState(isMuted: Boolean) {
        mute.value = isMuted
        adapter.store.setSessionDefaultMuted(isMuted)
    }
}
