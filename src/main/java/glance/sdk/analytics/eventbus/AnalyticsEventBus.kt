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
    /** The glance's CTA page finished loading, and its CTA ended (the sheet closed). */
    fun ctaLoaded(glanceId: String)
    fun ctaEnded(glanceId: String)
    /** An event of the glance's own (eventType, its JSON data), logged in its session mode. */
    /** A dynamic web tab was left: its visit (event name, time on the tab, sources, network, tab) with its extras as JSON. */
    fun dynamicWebTabVisitEvent(eventName: String, duration: Long, source: String?, tabSource: String?, visitTime: Long,
                                network: String, tabId: String?, extras: String)
    /** The live tab's event (action), its extras as JSON, the page instance (fId), its live source (ls) and impression. */
    fun liveEvent(action: String, eventExtras: String?, fId: Long, ls: String?, impressionId: String?, efficacyId: String?)
    /** The tab (by name) was shown once more in this session. */
    fun incTabSeenCount(tab: String)
    /** The highlights' interest dialog: its action (shown, like, dislike, dismissed) on the bubble of a glance, with its extras. */
    fun interestCollectionEvent(glanceId: String, bubbleId: String, action: String, label: Map<String, Any?>? = null)
    fun customGlanceEvent(glanceId: String, eventType: String, data: String, source: String?, mode: glance.sdk.analytics.eventbus.events.session.Mode)
    /** The global nudge sheet closed (how, on which nudge and page, after how long). */
    fun globalNudgeEvent(dao: glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao)
    /** A step of the keep-screen-on dialog (shown, kept on) on a glance. */
    fun keepScreenOnEvent(dao: glance.sdk.analytics.eventbus.events.engagement.KeepScreenOnAnalyticDao)
}
