package glance.sdk.analytics.eventbus

import android.os.Bundle

/**
 * The analytics event bus as the UI SDK's screens use it: EventBus's glance ids, plus the activity's
 * session, the highlights session's start and end, and the UI's own events.
 */
interface AnalyticsEventBus : EventBus {
    fun getActivitySessionId(): Long
    fun sendEvent(eventName: String?, bundle: Bundle?)
    fun disabledCtaTapCount(glanceId: String)
    fun sendUnmuteNudgeEngagementEvent(type: String?, glanceId: String?, bubbleId: String?)
    fun startHighlightsSession(source: String, subjectId: String, bubbleCount: Int, from: String?, liveBubbles: Int)
    fun endHighlightsSession(source: String, subjectId: String, sessionMode: String?)
}
