package com.dorririx.vibeUi

import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.SessionEvent
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.triggerEngagement
import com.dorririx.composableRepository.triggerImpression
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.vibeUi.sticky.data.StickyItem
import java.util.UUID

/**
 * What the vibes canvas logs about one viewing session (written from its callers, the canvas and its widgets):
 * the session's id and timings (-1 until seen), where it was entered, resumed and left, the zoom it was left at,
 * the extra params it was opened with, and the session event the params go to while one is tracked.
 */
class VibeAnalyticsLogger(private val viewModel: VibeFragmentViewModel) {
    var sessionId: String = UUID.randomUUID().toString()
    var sessionStartTime: Long = System.currentTimeMillis()
    var loadedAt: Long = -1L
    var liveStartTime: Long = -1L
    var playbackProgress: Float = -1f
    var zoomLevel: String = ""
    var zoomPerc: String = ""
    var entrySource: String = ""
    var resumeSource: String = ""
    var exitSource: String = ""
    var isMinimized: Boolean = false
    var isLiveLogged: Boolean = false
    var externalParams: Map<String, String>? = null
    var sessionEvent: SessionEvent? = null

    /** The source the session's analytics are asked for: the opener's, else the session's entry source. */
    val analyticsSource: String?
        get() = externalParams?.get("source") ?: viewModel.session()?.entrySource()

    /** The campaign the session was opened from, if its opener gave one. */
    val campaign: String?
        get() = externalParams?.get("campaign")

    /** Logs a deleted sticky on the deletion's impression: this session, the sticky and who deleted it. */
    fun trackStickyDeleted(scope: ImpressionScope, sticky: StickyItem?, deletedBy: String?) {
        scope.addExternalParam("Vibe_sessionID", sessionId)
        sticky?.let { scope.addExternalParam("sticky_ID", it.id) }
        deletedBy?.let { scope.addExternalParam("deleted_by", it) }
        scope.triggerImpression()
    }

    /** Logs an impression of this session (a nudge shown, say) on its scope. */
    fun logImpression(scope: ImpressionScope) {
        scope.addExternalParam("Vibe_sessionID", sessionId)
        scope.triggerImpression()
    }

    /** Logs a tap on the board on its engagement: this session, the sticky it hit (if any), the board's counts and the zoom it went to. */
    fun logTapped(scope: EngagementScope, interactionData: StickyItem?, availableStickyCount: String, stickyInFocus: String, zoomLevel: Float) {
        logBoardEvent(scope, interactionData, availableStickyCount, stickyInFocus)
        scope.addExternalParam("zoom_level", zoomLevel.toString())
        scope.triggerEngagement()
    }

    /** Logs a reaction on a sticky on its engagement: this session, the sticky, whether a double tap gave it and the board's counts. */
    fun logInteraction(scope: EngagementScope, interactionData: StickyItem, isDoubleTapToLike: Boolean, availableStickyCount: String, stickyInFocus: String) {
        logBoardEvent(scope, interactionData, availableStickyCount, stickyInFocus)
        scope.addExternalParam("double_tap_to_like", isDoubleTapToLike.toString())
        scope.triggerEngagement()
    }

    private fun logBoardEvent(scope: EngagementScope, sticky: StickyItem?, availableStickyCount: String, stickyInFocus: String) {
        scope.addExternalParam("Vibe_sessionID", sessionId)
        sticky?.let { scope.addExternalParam("sticky_ID", it.id) }
        scope.addExternalParam("available_sticky_count", availableStickyCount)
        scope.addExternalParam("sticky_in_focus", stickyInFocus)
    }
}
