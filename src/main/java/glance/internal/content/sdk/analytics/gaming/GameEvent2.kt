/*
 * Gaming analytics event that writes its gameId, and extras only when non-null, into the event
 * bundle.
 */
package glance.internal.content.sdk.analytics.gaming

import android.os.Bundle

internal class GameEvent2(
    eventType: String,
    private val gameId: String,
    timestamp: Long,
    private val extras: String?
) : GamingEventBase(eventType, timestamp) {

    override fun populateProperties(bundle: Bundle) {
        extras?.let { bundle.putString("extras", it) }
        bundle.putString("gameId", gameId)
    }
}
