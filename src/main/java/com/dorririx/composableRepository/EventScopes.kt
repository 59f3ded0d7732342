package com.dorririx.composableRepository

import android.util.Log
import androidx.compose.runtime.mutableStateOf

/** The extra parameters an event scope adds to its event. */
class EventParams {
    var externalParams: Map<String, String>? = null
}

/** The scope the analytics composables hand to their content: it collects the event's parameters. */
abstract class EventScope {
    val params = EventParams()

    /** Writes the scope's event to the log, the trail of what the composables sent. */
    fun sendActiVEvent() {
        Log.d("EventScope", "$this")
    }

    override fun toString() = "${javaClass.simpleName}${params.externalParams.orEmpty()}"
}

/** An impression's scope: the impression is logged once its content triggers it. */
class ImpressionScope(val index: Int) : EventScope() {
    val triggered = mutableStateOf(false)
}

/** An engagement's scope (a click, a slide): each trigger logs the engagement once. */
class EngagementScope : EventScope() {
    val triggerCount = mutableStateOf(0)
}

fun EngagementScope.addExternalParam(key: String, value: String) {
    params.externalParams = (params.externalParams.orEmpty() + (key to value))
}

/** A session's state: its params, when it was entered (-1 once logged) and how it was left. */
class SessionState {
    var params: Map<String, String>? = null
    var entryTimestamp = -1L
    var exitSource: String? = null
}

/** A session's scope: the session is logged when its screen stops or leaves the composition. */
class SessionEvent : EventScope() {
    val state = SessionState()

    override fun toString() = "SessionEvent${state.params.orEmpty()}"
}
