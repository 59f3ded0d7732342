/*
 * Collects analytics for a highlights session and hands per-bubble and per-glance events to a
 * BubbleAnalyticsImpl. Almost every event method queues its work on one private single-thread
 * dispatcher, so the work runs off the caller's thread in the order it was submitted.
 * startHighlightsSession resets the session counters, the start and peek methods increment them,
 * and endHighlightsSession reports them in one HighlightsEvent before opening a fresh session for
 * bubbleAnalytics. The getters run on the caller's thread, so their results may not yet include
 * events that are still waiting in the queue.
 */
package glance.ui.sdk.bubbles.highlights

import core.analytics.common.session.base.BaseAnalytics
import core.analytics.common.session.base.HighlightsAnalytics
import core.content.analytics.CtaState
import core.content.analytics.GlanceContentAnalytics
import core.content.analytics.GlanceSession
import core.content.analytics.GlanceState
import core.content.analytics.VideoState
import glance.content.sdk.GlanceAnalyticsSession
import glance.content.sdk.GlanceAnalyticsSession.Mode.HIGHLIGHTS
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.HighlightsEvent
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class HighlightsAnalyticsImpl @Inject constructor(private val glanceContentAnalytics: GlanceContentAnalytics) :
    BaseAnalytics(),
    HighlightsAnalytics {

    /**
     * The lambda reads sessionStartTime each time it is called, so bubbleAnalytics sees the value
     * as reassigned in endHighlightsSession and not a copy taken at construction.
     */
    private val bubbleAnalytics = BubbleAnalyticsImpl(glanceContentAnalytics) { sessionStartTime }

    /**
     * A single-thread executor lets the counters and session fields be changed without locks,
     * because only its thread runs the queued tasks.
     */
    private val dispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    // Runs analytics work off the caller's thread, one task at a time.
    private fun launchWithIOContext(task: () -> Unit) {
        GlobalScope.launch(dispatcher) {
            task()
        }
    }

    override fun startHighlightsSession(
        startSource: String,
        startBubbleId: String,
        bubbleCount: Int,
        peekSource: String?,
        bubbleCountWithUnseenGlances: Int
    ) {
        // Resetting the counters here keeps the counts in the next HighlightsEvent limited to this
        // session; if a call to end the session is still queued, it runs first because the queue
        // keeps submission order.
        launchWithIOContext {
            this.startSource = startSource
            this.startBubbleId = startBubbleId
            this.bubbleCount = bubbleCount
            this.bubbleCountWithUnseenGlances = bubbleCountWithUnseenGlances
            this.peekSource = peekSource
            highlightsStartTime = System.currentTimeMillis()
            glanceOpenCount = 0
            peekCount = 0
            bubbleOpenCount = 0
        }
    }

    override fun endHighlightsSession(
        endSource: String,
        endBubbleId: String
    ) {
        // The steps must run in this order: stop() sets stopTime and durationMillis for the event,
        // the event reads the old sessionStartTime as its trackingSessionId, and only then is a
        // new id drawn.
        launchWithIOContext {
            stop()
            glanceContentAnalytics.track(
                HighlightsEvent(
                    trackingSessionId = sessionStartTime,
                    numGlancesViewed = glanceOpenCount,
                    numGlancesPeeked = peekCount,
                    numBubblesViewed = bubbleOpenCount,
                    numBubblesInEntryList = bubbleCount,
                    numBubblesInEntryListWithUnseenContent = bubbleCountWithUnseenGlances,
                    openSource = startSource,
                    closeSource = endSource,
                    zoomStartSource = peekSource,
                    startTimeMillis = highlightsStartTime,
                    endTimeMillis = stopTime,
                    zoomStartBubbleId = startBubbleId,
                    zoomEndBubbleId = endBubbleId,
                    durationMillis = durationMillis,
                    mode = getMode(),
                    "highlights_event"
                )
            )
            // Reset sessionStartTime, which bubbleAnalytics reads through its startTimeProvider
            sessionStartTime = Random.nextLong()
            // startTimeProvider() already returns the newly drawn sessionStartTime here, so later
            // bubble events are tied to the new session id and not to the one just reported.
            bubbleAnalytics.apply {
                session = glanceContentAnalytics.createSession(HIGHLIGHTS, startTimeProvider())
            }
        }
    }

    /**
     * Example: with highlightsStartTime 1000 and the current time 6000, stopTime is 6000 and
     * durationMillis is 5000; this call runs on whatever thread invokes it and is not queued.
     */
    override fun stop() {
        stopTime = System.currentTimeMillis()
        durationMillis = stopTime - highlightsStartTime
    }

    override fun getMode(): GlanceAnalyticsSession.Mode {
        return HIGHLIGHTS
    }

    override fun startBubble(
        bubbleId: String,
        startSource: String,
        startGlanceId: String,
        glancesCount: Int,
        unseenGlancesCount: Int,
        bubblePosition: Int
    ) {
        launchWithIOContext {
            // The count goes up on every call, so reopening the same bubbleId counts it again.
            ++bubbleOpenCount
            bubbleAnalytics.startBubble(
                bubbleId,
                startSource,
                startGlanceId,
                glancesCount,
                unseenGlancesCount,
                bubblePosition
            )
        }
    }

    /**
     * The value is read immediately, so it can still be the old id if an endHighlightsSession call
     * is waiting in the queue.
     */
    override fun getSessionStartTime(): Long {
        return sessionStartTime
    }

    override fun stopBubble(bubbleId: String, endSource: String, endGlanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.stopBubble(bubbleId, endSource, endGlanceId)
        }
    }

    /**
     * Unlike the event methods, this lookup is synchronous and reads whatever bubbleAnalytics
     * holds at the moment of the call.
     */
    override fun getGlanceSession(glanceId: String, position: String?): GlanceSession? {
        return bubbleAnalytics.getGlanceSession(glanceId, position)
    }

    /**
     * The counter and the forwarded call run later on the dispatcher, so nothing is available to
     * return yet and the result is always null.
     */
    override fun glanceStarted(glanceId: String, glancePosition: Int?, source: String): GlanceState? {
        launchWithIOContext {
            ++glanceOpenCount
            bubbleAnalytics.glanceStarted(glanceId, glancePosition, source)
        }
        return null
    }

    /**
     * Always null; no state is looked up for any glanceId or position.
     */
    override fun getGlanceState(glanceId: String, position: Int): GlanceState? {
        return null
    }

    override fun glanceEnded(glanceId: String, endSource: String) {
        launchWithIOContext {
            bubbleAnalytics.glanceEnded(glanceId, endSource)
        }
    }

    override fun glanceLiked(glanceId: String, source: String?) {
        launchWithIOContext {
            bubbleAnalytics.glanceLiked(glanceId, source)
        }
    }

    override fun glanceUnliked(glanceId: String, source: String?) {
        launchWithIOContext {
            bubbleAnalytics.glanceUnliked(glanceId, source)
        }
    }

    override fun reactionsEvent(
        glanceId: String,
        totalStickersCount: Int,
        stickerInteractions: Map<String, Int>
    ) {
        launchWithIOContext {
            bubbleAnalytics.reactionsEvent(glanceId, totalStickersCount, stickerInteractions)
        }
    }

    override fun moreOptionsItemTap(
        glanceId: String,
        eventType: String,
        source: String
    ) {
        launchWithIOContext {
            bubbleAnalytics.moreOptionsItemTap(glanceId, eventType, source)
        }
    }

    override fun glanceShared(glanceId: String, source: String) {
        launchWithIOContext {
            bubbleAnalytics.glanceShared(glanceId, source)
        }
    }

    override fun videoLoaded(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.videoLoaded(glanceId)
        }
    }

    /**
     * The VideoState that bubbleAnalytics may produce is not passed back, because that call runs
     * after this method has already returned null.
     */
    override fun videoStarted(glanceId: String): VideoState? {
        launchWithIOContext {
            bubbleAnalytics.videoStarted(glanceId)
        }
        return null
    }

    override fun customGlanceEvent(id: String, eventType: String?, extras: String?) {
        launchWithIOContext {
            bubbleAnalytics.customGlanceEvent(id, eventType, extras)
        }
    }

    /**
     * peekCount feeds numGlancesPeeked in the HighlightsEvent and grows by one for every call,
     * offline peeks included.
     */
    override fun peekStarted(glanceId: String, isOfflinePeek: Boolean, peekSource: String): GlanceState? {
        launchWithIOContext {
            ++peekCount
            bubbleAnalytics.peekStarted(glanceId, isOfflinePeek, peekSource)
        }
        return null
    }

    /**
     * Returns null at once for the same reason as videoStarted; the CTA start is recorded later on
     * the dispatcher thread.
     */
    override fun ctaStarted(glanceId: String): CtaState? {
        launchWithIOContext {
            bubbleAnalytics.ctaStarted(glanceId)
        }
        return null
    }

    override fun ctaEnded(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.ctaEnded(glanceId)
        }
    }

    override fun ctaLoaded(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.ctaLoaded(glanceId)
        }
    }

    override fun liveStreamingStarted(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.liveStreamingStarted(glanceId)
        }
    }

    override fun liveStreamingEnded(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.liveStreamingEnded(glanceId)
        }
    }

    /**
     * Read synchronously from bubbleAnalytics, so a glanceEnded that is still queued has not yet
     * affected the duration returned here.
     */
    override fun getGlanceDuration(glanceId: String): Long? {
        return bubbleAnalytics.getGlanceDuration(glanceId)
    }

    override fun getGlanceSource(id: String): String? {
        return bubbleAnalytics.getGlanceSource(id)
    }

    /**
     * This overload passes isOfflinePeek through to bubbleAnalytics; it likewise returns null
     * without waiting for the queued call.
     */
    override fun ctaStarted(glanceId: String, isOfflinePeek: Boolean): CtaState? {
        launchWithIOContext {
            bubbleAnalytics.ctaStarted(glanceId, isOfflinePeek)
        }
        return null
    }

    override fun holdStarted() {
        launchWithIOContext {
            bubbleAnalytics.holdStarted()
        }
    }

    override fun holdEnded() {
        launchWithIOContext {
            bubbleAnalytics.holdEnded()
        }
    }

    override fun pocketModeEvent(glanceId: String, source: String, duration: Long) {
        launchWithIOContext {
            bubbleAnalytics.pocketModeEvent(glanceId, source, duration)
        }
    }

    override fun videoPlayCalled(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.videoPlayCalled(glanceId)
        }
    }

    override fun videoPlayStarted(glanceId: String) {
        launchWithIOContext {
            bubbleAnalytics.videoPlayStarted(glanceId)
        }
    }
}
