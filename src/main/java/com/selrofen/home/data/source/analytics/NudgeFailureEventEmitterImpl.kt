/*
 * Sends a named failure event with a glance id and position to the engagement event source,
 * building its bundle and making the call on the IO dispatcher.
 */
package com.selrofen.home.data.source.analytics

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NudgeFailureEventEmitterImpl(private val sdk: EngagementEventSource) : NudgeFailureEventEmitter {

    override suspend fun logFailureEvent(eventName: String, glanceId: String, position: Int) {
        withContext(Dispatchers.IO) {
            val eventBundle = Bundle().apply {
                putString("glanceId", glanceId)
                // The position is stored as a string, not an int, so readers of this bundle must
                // parse it.
                putString("position", position.toString())
            }
            sdk.sdkEvent(eventBundle, eventName)
        }
    }

}
