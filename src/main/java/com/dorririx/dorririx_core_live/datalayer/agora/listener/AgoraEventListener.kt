package com.dorririx.dorririx_core_live.datalayer.agora.listener

import com.dorririx.dorririx_core_live.datalayer.agora.events.AgoraEvent
import kotlinx.coroutines.flow.Flow

/** A transport's event stream: started and stopped with the channel, fed by the transport, read as a flow. */
interface AgoraEventListener {
    suspend fun start(): Boolean

    suspend fun stop(): Boolean

    fun emitEventAsync(event: AgoraEvent)

    suspend fun emitEvent(event: AgoraEvent)

    fun getEventFlow(): Flow<AgoraEvent>
}
