/*
 * Routes events through one hot shared flow that collectors read. emitEventAsync needs start to
 * have set a scope; emitEvent does not. stop cancels that scope and clears the replay.
 */
package com.dorririx.dorririx_core_live.datalayer.agora.events

import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EventFlowImp:AgoraEventListener {

    private var scope:CoroutineScope? = null
    /**
     * Late collectors get up to the last 56 events, and a collector lagging 56 behind makes emit
     * suspend.
     */
    private val replayCount = 56
    private val extraBufferCapacity = 0
    private val bufferOverflow = BufferOverflow.SUSPEND


     override suspend fun stop():Boolean {
        scope?.cancel()
        sharedFlow.resetReplayCache()
         return true
    }
     override suspend fun start():Boolean {
        // The new SupervisorJob replaces the caller's Job, so the scope keeps the caller's
        // dispatcher but not its cancellation.
        scope = CoroutineScope(coroutineContext + SupervisorJob())
        return  true
    }

     override fun emitEventAsync(event: AgoraEvent) {
        scope?.launch {
            sharedFlow.emit(event)
        }
    }

     override suspend fun emitEvent(event: AgoraEvent) {
        sharedFlow.emit(event)
    }

    private val sharedFlow by lazy {
       MutableSharedFlow<AgoraEvent>(replayCount,extraBufferCapacity,bufferOverflow)
    }

     override fun getEventFlow(): Flow<AgoraEvent> {
        return sharedFlow
    }

}
