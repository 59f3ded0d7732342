package com.dorririx.dorririx_core_live.abstractions

import com.dorririx.core.live.data.LiveEventsLoggerImpl

/** The live engine's event log: an event's id and its value. */
interface LiveEventsLogger {
    fun logEvent(id: Int?, value: String?)

    /** A transport's error: its code and message. */
    fun logError(code: Int?, message: String?) = logEvent(code, message)

    fun logDebug(message: () -> String) {
        android.util.Log.d("DorririxLive", message())
    }

    companion object {
        /** The log the live pages hand their engine: [LiveEventsLoggerImpl], to the platform's analytics as `live_engine`. */
        operator fun invoke(): LiveEventsLogger = LiveEventsLoggerImpl()
    }
}
