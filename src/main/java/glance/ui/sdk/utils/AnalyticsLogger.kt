package glance.ui.sdk.utils

import android.os.Bundle
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.sdk.GlanceSdkRegistry

/** The UI SDK's game events, sent through the SDK's analytics logger as SDK events named by the event. */
object AnalyticsLogger {
    /** [eventName] of [gameId] (e.g. gameOpen), opened from [source], a game of [gameType], at [action] (e.g. launch). */
    @JvmStatic
    fun logGameEvent(eventName: String, gameId: String?, source: String?, gameType: String, action: String) {
        val extras = Bundle().apply {
            putString("gameId", gameId)
            putString("source", source)
            putString("gameType", gameType)
            putString("action", action)
        }
        (GlanceSdkRegistry.getContentSession() as SdkAnalyticsLogger).trackBundle(extras, eventName)
    }
}
