/*
 * Reports analytics for a peek session. At lockscreen migration it builds ad event data from the
 * navigation session's current info and creates an analytics session that is handed eventFlow. It
 * then reports either a fresh event or one migrated from a stored lockscreen impression. Values
 * reaching eventFlow are recorded only while observeEventFlow is being collected. sendPeekEnd
 * tracks a PeekEnd event on that analytics session, if there is one, and then stops the session.
 * Starting the session and checking whether it is active go to peekSessionController, while event
 * fields come from navigationSession.
 */
package com.selrofen.home.domain

import com.selrofen.analytics.AnalyticsTracker
import com.selrofen.analytics.data.AdDisplayType
import com.selrofen.analytics.data.AdEventData
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.home.domain.resolver.FeedSourceType

import glance.internal.sdk.commons.SessionIdProvider
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.sdk.analytics.eventbus.GlanceAnalyticsManagerImpl
import glance.sdk.analytics.eventbus.events.impression.GlanceImpressionEvent
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.ui.sdk.navigation.NavigationSession

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PeekEventTrackerUseCaseImpl(
    private val analyticsSessionFactory: AnalyticsTracker,
    private val navigationSession: NavigationSession,
    private val eventRecorder: HomeEventSink,
    private val analyticsTracker: PeekAnalyticsReporter,
    private val peekSessionController: NavigationSession
) : HomeNavigator {

    /**
     * MutableSharedFlow() has no replay, so values emitted before observeEventFlow starts
     * collecting are not kept for it.
     */
    private val eventFlow by lazy {
        MutableSharedFlow<Any?>()
    }

    /**
     * Set only by handleLockscreenMigration and reset by clearAnalyticsSession; while it is null,
     * sendPeekEnd tracks nothing.
     */
    private var analyticsSession: WidgetEventTracker? = null

    override fun isSessionActive() = peekSessionController.isSessionActive()

    override fun startSession() = peekSessionController.startSession()

    override fun getAnalyticsSession() = analyticsSession

    override fun clearAnalyticsSession() {
        analyticsSession = null
    }

    /**
     * The analytics session is cleared first, so anything calling getAnalyticsSession after the
     * stop sees null.
     */
    override fun stopSession() {
        clearAnalyticsSession()
        peekSessionController.stopSession()
    }

    /**
     * Suspends for as long as collection runs and skips null values. Each record call is launched
     * in the collector's own context, so its job is a child of the collector and is cancelled with
     * it.
     */
    override suspend fun observeEventFlow() {
        eventFlow.filterNotNull().collect {
            CoroutineScope(coroutineContext).launch {
                eventRecorder.record(it)
            }
        }
    }

    /**
     * The glanceId argument ends up in the event's query field. stopSession runs even when there
     * is no analytics session or no event could be built.
     */
    override fun sendPeekEnd(glanceId: String?) {
        getAnalyticsSession()?.run {
            buildAnalyticsEvent(glanceId, false)?.apply {
                track(AnalyticsEvents.PeekEvents.PeekEnd(this))
            }
        }
        stopSession()
    }

    override fun handleLockscreenMigration(sessionIdProvider: SessionIdProvider) {
        val impressionEventId = navigationSession.currentSessionInfo()?.impressionEventId
        // An id of -1 is treated like a missing id. remove takes the entry out of the shared map,
        // so a second migration for the same id gets null.
        val lockscreenGlanceEvent = if (impressionEventId != null && impressionEventId != -1L) {
            GlanceAnalyticsManagerImpl.LockscreenAnalyticsMap.LOCKSCREEN_ANALYTICS.remove(impressionEventId) as GlanceImpressionEvent?
        } else {
            logIfGlanceIdMissing("Lockscreen glance event id is null while ls event migration")
            null
        }
        // When the id is missing this logs a second time, because lockscreenGlanceEvent is then
        // null as well.
        lockscreenGlanceEvent ?: logIfGlanceIdMissing("Lockscreen event is null while ls event migration")

        // No session is created when event data cannot be built. When a stored impression is
        // found, the event uses Mode.DEFAULT and goes through reportMigratedEvent. When none is
        // found, it uses Mode.HIGHLIGHTS with source "ls_wallpaper" and goes through reportEvent.
        buildAnalyticsEvent(null, lockscreenGlanceEvent == null)?.apply {
            val session = analyticsSessionFactory.createSession(eventFlow)
            analyticsSession = session
            if (lockscreenGlanceEvent == null) {
                analyticsTracker.reportEvent(this, session, sessionIdProvider)
            } else {
                analyticsTracker.reportMigratedEvent(lockscreenGlanceEvent, this, session, sessionIdProvider)
            }
        }
    }

    /**
     * Returns null when there is no session info, when the session already has an endReason, or
     * when it has no glanceId.
     */
    private fun buildAnalyticsEvent(
        query: String?,
        logMissingEvent: Boolean
    ): AdEventData? {
        val peekSessionInfo = navigationSession.currentSessionInfo()
        if (peekSessionInfo == null || peekSessionInfo.endReason != null) {
            return null
        }

        val glanceId = peekSessionInfo.glanceId ?: run {
            androidx.compose.animation.core.C.n("Glance id is null in peek session info")
            return null
        }
        // logMissingEvent is true only when no lockscreen impression was found, and it switches
        // both the mode and the source.
        val sdkMode = if (logMissingEvent) Mode.HIGHLIGHTS else Mode.DEFAULT
        val sessionSource = if (logMissingEvent) "ls_wallpaper" else peekSessionInfo.sessionSource
        return AdEventData(
            eventId = null,
            hasOfflineFeed = androidx.collection.c.p(peekSessionInfo.offlineFeedId),
            index = 0,
            sdkMode = sdkMode,
            feedType = FeedSourceType.OfflineFeedSource,
            displayType = if (peekSessionInfo.isLockscreen) AdDisplayType.LOCKSCREEN else AdDisplayType.HOME,
            position = peekSessionInfo.position,
            contentId = peekSessionInfo.peek?.let { androidx.compose.foundation.layout.U.j(it, sessionSource) },
            glanceId = glanceId,
        ).also { event ->
            event.source = sessionSource
            event.query = query
            event.screen = "home"
            // Set to 1 for lockscreen peeks; otherwise left null rather than 0.
            event.lockscreenPeek = if (peekSessionInfo.isLockscreen) 1 else null
        }
    }

    // Only logs while the session holds a non-empty glance id other than "wp"
    private fun logIfGlanceIdMissing(message: String) {
        val glanceId = navigationSession.currentSessionInfo()?.glanceId
        if (!glanceId.isNullOrEmpty() && glanceId != "wp") {
            androidx.compose.animation.core.C.n(message)
        }
    }
}
