package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** What plays a host's stream, as its loading states reach it (`RtcLoadingStatesDataBinding`): its controller and the scope it plays in. */
interface StreamHost2 {
    val streamController: HostStreamController?
    val coroutineScope: CoroutineScope?
}

/** A host's stream: its events come from [streamFlowProvider]. */
class HostStreamController(val streamFlowProvider: StreamFlowProvider)

/** The events of a host's stream (its player's, its connection's). */
fun interface StreamFlowProvider {
    fun streamFlow(): Flow<RtmEvent>?
}
