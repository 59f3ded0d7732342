/*
 * Turns the SDK client's listener callbacks into RtmEvents on a hot shared flow, read through
 * events().flow(). Each message and each logout is emitted without suspending. With no replay, a
 * collector sees only events that arrive after it subscribes.
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora.listener

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmLogoutEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmMessageEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The client's listener that turns what the SDK reports into [RtmEvent]s for whoever reads [events]. */
open class RtmClientEventFlow @Inject constructor() : RtmClientEventListener() {
    /**
     * One Events per listener, created with it.
     */
    private val events = Events()

    fun events(): Events = events

    override fun onMessageReceived(message: String, channelId: String?) {
        events.emit(RtmMessageEvent(message, channelId))
    }

    override fun onLoggedOut() {
        events.emit(RtmLogoutEvent)
    }

    class Events {
        /**
         * Up to 64 events wait for slow collectors; with no collector, an event is dropped.
         */
        private val shared = MutableSharedFlow<RtmEvent>(extraBufferCapacity = 64)

        /**
         * Doesn't suspend, so SDK callbacks can call it. It returns false, and the event is lost,
         * while 64 events are still waiting.
         */
        fun emit(event: RtmEvent) = shared.tryEmit(event)

        fun flow(): Flow<RtmEvent> = shared
    }
}
