package com.dorririx.dorririx_rtm_live.datalayer.agora.dummylistener

import com.dorririx.dorririx_core_live.datalayer.agora.events.AgoraEvent
import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The switched-off transport's channel events: none; what is emitted to it is dropped. */
class DummyEventListener : AgoraEventListener {
    override suspend fun start() = true

    override suspend fun stop() = true

    override fun emitEventAsync(event: AgoraEvent) {}

    override suspend fun emitEvent(event: AgoraEvent) {}

    override fun getEventFlow(): Flow<AgoraEvent> = emptyFlow()
}
