package glance.ui.sdk.utils

import glance.sdk.GameEventTimer
import org.json.JSONObject

/** Times a game's opening from the game centre (GameEventTimer); [eventId] is the last one started. */
object GameOpenTracker {
    var eventId: Long? = null
        private set

    fun start(name: String, gameId: String, referrer: String?, mode: String, ctaType: String) {
        val extras = JSONObject().put("gameId", gameId).put("referrer", referrer).put("mode", mode).put("ctaType", ctaType)
        eventId = GameEventTimer.start(name, extras)
    }
}
