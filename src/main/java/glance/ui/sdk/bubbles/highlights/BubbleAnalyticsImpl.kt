/*
 * Records highlights-feed analytics for bubbles, the glances inside them, and the peeks, CTAs and
 * videos on those glances, sending all of it through one GlanceContentAnalytics. Starting a
 * glance, CTA, video or peek gets an ActiveAnalytics from a single HIGHLIGHTS session and parks it
 * in a concurrent map under the glance id joined with an event key. The matching end, pause or
 * resume call finds it there by the same key. Bubble-level fields and counters inherited from
 * AnalyticsBase are filled by startBubble, raised by startGlance and startPeek, and sent as one
 * BubbleEvent by endBubble, which then resets them through stop.
 */
package glance.ui.sdk.bubbles.highlights

import core.content.analytics.ActiveAnalytics
import core.content.analytics.CtaAnalytics
import core.content.analytics.GlanceContentAnalytics
import core.content.analytics.Impression
import core.content.analytics.VideoAnalytics
import core.internal.sdk.logging.AppLogger
import core.ui.sdk.bubbles.analytics.AnalyticsBase
import core.ui.sdk.bubbles.analytics.BubbleAnalytics
import glance.content.sdk.GlanceAnalyticsSession
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.BubbleEvent
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.VideoStreamEvent
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.EngagementEvent
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.PocketModeEngagementEvent
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.ReactionTrayEngagement
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.ReactionTrayEngagementDetails
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BubbleAnalyticsImpl(
    private val glanceContentAnalytics: GlanceContentAnalytics,
    private val highlightSessionId: () -> Long
) : BubbleAnalytics, AnalyticsBase() {

    /**
     * Created once at construction, so this session keeps the highlight session id read at that
     * moment, while the events sent directly below call highlightSessionId() again each time.
     */
    private var glanceAnalyticsSession =
        glanceContentAnalytics.createSession(
            GlanceAnalyticsSession.Mode.HIGHLIGHTS,
            highlightSessionId()
        )

    // analytics that were started but not yet ended, keyed by glance id followed by the event key
    private val unfinishedAnalytics: ConcurrentHashMap<String, ActiveAnalytics> by lazy { ConcurrentHashMap<String, ActiveAnalytics>() }

    override fun duration() = totalDuration

    /**
     * Adds the time since the last resumeTimer to glanceDuration, so each pause should follow a
     * resume, because the gap is always measured from the last glanceStart.
     */
    override fun pauseTimer() {
        glanceDuration += System.currentTimeMillis() - glanceStart
    }

    override fun resumeTimer() {
        glanceStart = System.currentTimeMillis()
    }

    override fun mode() = GlanceAnalyticsSession.Mode.HIGHLIGHTS

    override fun glanceFor(glanceId: String, originator: Int?): ActiveAnalytics? {
        return null
    }

    override fun startGlance(glanceId: String, originator: Int?, source: String):
        ActiveAnalytics? {
        // Counts the glance toward the current bubble before the impression is created; the count
        // goes into the BubbleEvent and is reset by stop.
        glanceCount++
        return glanceAnalyticsSession.impression(glanceId, "BUBBLE_FEED").createGlanceAnalytics(
            glanceId,
            sessionId,
            originator,
            source
        ).also { a ->
            if (a != null) {
                // putIfAbsent keeps the first analytics for a glance: if startGlance runs twice
                // for glance "g1" before endGlance, the second object is still returned to the
                // caller, but the map keeps the first one, and only that first one is ended later.
                unfinishedAnalytics.putIfAbsent(glanceId + EventKeys.GLANCE_STARTED, a).also {
                    if (it != null) AppLogger.logger.debug("Glance started for $glanceId already exists. Shouldn't get this log")
                }
            }
        }
    }

    override fun endGlance(glanceId: String, endSource: String) {
        unfinishedAnalytics.remove(glanceId + EventKeys.GLANCE_STARTED)?.endWithSource(
            endSource, glanceDuration
        )
        // Reset even when no started glance was found, so the next glance's paused time starts
        // from zero.
        glanceDuration = 0L
    }

    /**
     * Shares the CTA key with startCta, so whichever of the two runs first for a glance owns the
     * entry until endCta removes it.
     */
    override fun openCta(glanceId: String): CtaAnalytics? {
        return glanceAnalyticsSession.openCta(glanceId)?.also { a ->
            unfinishedAnalytics.putIfAbsent(glanceId + EventKeys.CTA_STARTED, a).also {
                if (it != null) AppLogger.logger.debug("Cta started for $glanceId already exists. Shouldn't get this log")
            }
        }
    }

    override fun startVideo(glanceId: String): VideoAnalytics? =
        glanceAnalyticsSession.startVideo(glanceId)?.also { a ->
            unfinishedAnalytics.putIfAbsent(glanceId + EventKeys.VIDEO_STARTED, a).also {
                if (it != null) AppLogger.logger.debug("Video started for $glanceId already exists. Shouldn't get this log")
            }
        }

    override fun startCta(glanceId: String, fromPocketMode: Boolean): CtaAnalytics =
        glanceAnalyticsSession.startCta(glanceId, fromPocketMode).also { a ->
            unfinishedAnalytics.putIfAbsent(glanceId + EventKeys.CTA_STARTED, a).also {
                if (it != null) AppLogger.logger.debug("Cta started for $glanceId already exists. Shouldn't get this log")
            }
        }

    override fun endCta(glanceId: String) {
        // After removal, stopCta calls for this glance do nothing until a new CTA is started.
        unfinishedAnalytics.remove(glanceId + EventKeys.CTA_STARTED)?.stop()
    }

    /**
     * Pauses without removing, so endCta can still stop the same CTA later; nothing happens if no
     * CTA was started.
     */
    override fun stopCta(glanceId: String) {
        (unfinishedAnalytics[glanceId + EventKeys.CTA_STARTED] as CtaAnalytics?)?.pause()
    }

    override fun stopVideo(glanceId: String) {
        (unfinishedAnalytics[glanceId + EventKeys.VIDEO_STARTED] as VideoAnalytics?)?.pause()
    }

    override fun resumeVideo(glanceId: String) {
        (unfinishedAnalytics[glanceId + EventKeys.VIDEO_STARTED] as VideoAnalytics?)?.resume()
    }

    /**
     * Ends the video with the accumulated glance duration and returns its elapsed time. When no
     * video was started for the glance, nothing is ended and the result is null.
     */
    override fun removeVideo(glanceId: String): Long? {
        return unfinishedAnalytics.remove(glanceId + EventKeys.VIDEO_STARTED)?.also {
            it.end(glanceDuration)
        }?.elapsed()
    }

    /**
     * Ends only the engagement; the video entry stays in the map until removeVideo.
     */
    override fun endVideoEngagement(glanceId: String) {
        (unfinishedAnalytics[glanceId + EventKeys.VIDEO_STARTED] as VideoAnalytics?)?.endEngagement()
    }

    override fun startPeek(glanceId: String, fromPocketMode: Boolean, peekSource: String): ActiveAnalytics =
        peekCount++.let {
            glanceAnalyticsSession.startPeek(glanceId, fromPocketMode, peekSource).also { a ->
                unfinishedAnalytics.putIfAbsent(glanceId + EventKeys.PEEK_STARTED, a).also {
                    if (it != null) AppLogger.logger.debug("Peek started for $glanceId already exists. Shouldn't get this log")
                }
            }
        }

    override fun recordPeek(glanceId: String, origin: String?) =
        glanceAnalyticsSession.recordPeek(glanceId, origin)

    override fun recordAction(id: String, tag: String?, url: String?) {
        glanceAnalyticsSession.recordAction(id, tag, url)
    }

    override fun logGlance(glanceId: String, source: String?) {
        glanceAnalyticsSession.logGlance(glanceId, source)
    }

    override fun recordSource(glanceId: String, source: String) {
        glanceAnalyticsSession.recordSource(glanceId, source)
    }

    override fun sessionOf(id: String): String? = glanceAnalyticsSession.sessionOf(id)

    override fun impression(
        glanceId: String,
        impressionType: String?
    ): Impression = glanceAnalyticsSession.impression(
        glanceId,
        impressionType
    )

    /**
     * Sent straight to GlanceContentAnalytics rather than through the session; the glance's
     * session id becomes an empty string when sessionOf returns null.
     */
    override fun sendEngagement(glanceId: String, eventType: String, source: String) {
        glanceContentAnalytics.trackEvent(
            EngagementEvent(
                highlightSessionId(),
                mode(),
                glanceId,
                sessionOf(glanceId).orEmpty(),
                "BUBBLE_FEED",
                eventType,
                bubbleSessionId = sessionId,
                source = source
            )
        )
    }

    override fun sendReactions(
        glanceId: String,
        impressionCount: Int,
        stickerInteractions: Map<String, Int>
    ) {
        // An empty sticker map sends nothing, so a tray that was only shown, with no interactions,
        // leaves no event even when impressionCount is above zero.
        if (stickerInteractions.isNotEmpty()) {
            glanceContentAnalytics.trackEvent(
                ReactionTrayEngagement(
                    highlightSessionId(),
                    mode(),
                    glanceId,
                    sessionOf(glanceId).orEmpty(),
                    sessionId,
                    "BUBBLE_FEED",
                    ReactionTrayEngagementDetails(
                        impressionCount,
                        stickerInteractions
                    )
                )
            )
        }
    }

    override fun sendPocketMode(glanceId: String, source: String, drawerDurationMs: Long) {
        glanceContentAnalytics.trackEvent(
            PocketModeEngagementEvent(
                highlightSessionId(),
                mode(),
                glanceId,
                sessionOf(glanceId).orEmpty(),
                sessionId,
                "BUBBLE_FEED",
                source,
                drawerDurationMs
            )
        )
    }

    /**
     * Ends the current bubble session: the counters return to zero and a fresh random sessionId is
     * used for the next bubble's events.
     */
    override fun stop() {
        glanceCount = 0
        peekCount = 0
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Stream start and end share one event type, told apart by the first argument, which is true
     * here and false in sendVideoStreamEnd.
     */
    override fun startVideoStream(glanceId: String) {
        glanceContentAnalytics.trackVideoStream(
            VideoStreamEvent(true, sessionId = highlightSessionId(), glanceId = glanceId, mode = mode())
        )
    }

    override fun sendVideoStreamEnd(glanceId: String) {
        glanceContentAnalytics.trackVideoStream(
            VideoStreamEvent(false, sessionId = highlightSessionId(), glanceId = glanceId, mode = mode())
        )
    }

    /**
     * Only stores the bubble's starting state; nothing is sent until endBubble reads these fields.
     */
    override fun startBubble(
        bubbleId: String,
        startSource: String,
        startGlanceId: String,
        bubblePosition: Int,
        itemIndex: Int,
        itemCount: Int
    ) {
        currentBubbleId = bubbleId
        currentGlanceId = startGlanceId
        currentSource = startSource
        feedPosition = bubblePosition
        bubbleIndex = itemIndex
        bubbleCount = itemCount
        startTime = System.currentTimeMillis()
    }

    override fun endBubble(
        bubbleId: String,
        endSource: String,
        endGlanceId: String
    ) {
        // For example, a startTime of 1000 and an endTime of 4500 give a bubbleDuration of 3500
        // ms. The event reports the bubble id stored by startBubble.
        endTime = System.currentTimeMillis()
        bubbleDuration = endTime - startTime
        // track the bubble using the entity
        glanceContentAnalytics.trackBubble(
            BubbleEvent(
                highlightSessionId(),
                currentBubbleId,
                sessionId,
                bubbleCount,
                feedPosition,
                glanceCount,
                peekCount,
                bubbleIndex,
                currentSource, // where did the bubble start
                endSource, // where did the bubble end
                startTime,
                endTime,
                currentGlanceId,
                endGlanceId, // which glance did the bubble end at
                bubbleDuration,
                mode(),
                "bubble_event"
            )
        )
        // Must come after the event is built, since it zeroes the glance and peek counts and
        // replaces the sessionId that the event reports.
        stop()
    }
}
