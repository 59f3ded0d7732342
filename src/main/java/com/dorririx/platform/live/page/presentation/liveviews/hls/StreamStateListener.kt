package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_core_live.datalayer.agora.events.HostLoadingState
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostStreamState

/** What shows a host's stream states: a loading state once it has lasted, what became of the stream at once. */
interface StreamStateListener {
    fun onLoadingState(state: HostLoadingState)
    fun onHostStreamState(hostStreamState: HostStreamState)
}
