package com.dorririx.dorririx_core_live.abstractions

import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.platform.di.PlatformComponentHolder

/** The live engine's event log: an event's id and its value. */
interface LiveEventsLogger {
    fun logEvent(id: Int?, value: String?)

    companion object {
        /** The log the live pages hand their engine: each event goes to the platform's analytics as `live_engine`. */
        operator fun invoke(): LiveEventsLogger = object : LiveEventsLogger {
            override fun logEvent(id: Int?, value: String?) {
                PlatformComponentHolder.getComponent().analyticsManager()
                    .logEvent(CustomEvent("live_engine", value, mapOf("id" to id.toString())))
            }
        }
    }
}
