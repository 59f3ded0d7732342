package com.dorririx.dorririx_core_live.abstractions

import com.dorririx.core.live.data.LiveEventsLoggerImpl

/** The live engine's event log: an event's id and its value. */
interface LiveEventsLogger {
    fun logEvent(id: Int?, value: String?)

    companion object {
        /** The log the live pages hand their engine: [LiveEventsLoggerImpl], to the platform's analytics as `live_engine`. */
        operator fun invoke(): LiveEventsLogger = LiveEventsLoggerImpl()
    }
}
