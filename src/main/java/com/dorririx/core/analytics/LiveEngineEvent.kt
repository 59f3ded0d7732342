package com.dorririx.core.analytics

import com.dorririx.analytics_api.data.events.BaseEvent

/** An event of the live engine (join, focus, failures): its numeric [id] and the [value] it reports, as `live_engine`. */
class LiveEngineEvent(val id: Int?, val value: String?) :
    BaseEvent("live_engine", "live_engine", null, null, null, mapOf("id" to id?.toString(), "value" to value))
