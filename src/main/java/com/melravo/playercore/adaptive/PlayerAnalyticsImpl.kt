/*
 * Collects reported log events into a shared flow that replays the last 16 to late collectors.
 */
package com.melravo.playercore.adaptive

import com.melravo.playercore.api.PlayerEventSource
import com.melravo.playercore.logging.LogEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PlayerAnalyticsImpl : PlayerEventSource {
    private val events = MutableSharedFlow<LogEvent>(replay = 16, extraBufferCapacity = 64)

    override fun reportEvent(logEvent: LogEvent) {
        // tryEmit never suspends. With a slow collector and all replay and extra slots full, it
        // returns false and the event is lost.
        events.tryEmit(logEvent)
    }

    override fun observeEvents(): SharedFlow<LogEvent> = events.asSharedFlow()
}
