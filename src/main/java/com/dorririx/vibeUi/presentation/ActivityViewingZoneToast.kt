/*
 * Shows a reaction toast on the activity board and records analytics for it. The tracker wraps the
 * toast in a toast-notification click engagement event and hands the resulting engagement scope to
 * the toast, which passes it on to the reaction-notification action. On each composition the toast
 * also fills the given impression scope with session, sticky, viewer and zoom parameters, and
 * commits it when tracking is enabled.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.addImpressionParam
import com.dorririx.composableRepository.addImpressionParams
import com.dorririx.composableRepository.commitImpression
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.notification.NotificationData
import com.dorririx.vibeUi.notification.ReactionToast
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Holds the toast's inputs so the composable can be invoked with only the impression scope. The
 * engagement scope comes from TrackEngagementEvent's receiver.
 */
internal class ActivityViewingZoneToastTracker(
    private val boxScope: BoxScope,
    private val sticky: StickyItem,
    private val reactionData: MutableState<NotificationData>,
    private val fragment: VibeFragment,
    private val lazyLayoutState: ActivityBoardState,
) {
    @Composable
    operator fun invoke(scopeNotificationView: ImpressionScope) {
        TrackEngagementEvent("toast_notification", "click", "toast_notification_click", null, "activity_board") {
            ActivityViewingZoneToast(boxScope, sticky, reactionData, fragment, scopeNotificationView, lazyLayoutState)(this)
        }
    }
}

internal class ActivityViewingZoneToast(
    private val boxScope: BoxScope,
    private val sticky: StickyItem,
    private val reactionData: MutableState<NotificationData>,
    private val fragment: VibeFragment,
    private val scopeNotificationView: ImpressionScope,
    private val lazyLayoutState: ActivityBoardState,
) {
    @Composable
    operator fun invoke(engagementScope: EngagementScope) {
        // The zoom level is collected as Compose state, so a zoom change recomposes the toast and
        // reruns the impression code below.
        ReactionToast(
            with(boxScope) { Modifier.align(Alignment.i) },
            sticky,
            reactionData.value,
            fragment.viewModel.zoomState().zoomLevel().collectAsState().value,
            fragment.analyticsLogger.stickyParams(
                fragment.visibleHeight.value.toInt().toString(),
                fragment.gestureUtil.stickyInFocus().toString()
            ),
            VibeFragment.reactionNotificationAction(fragment, engagementScope, sticky, reactionData, lazyLayoutState)
        )
        val analyticsLogger = fragment.analyticsLogger
        val engagementMetaData = com.google.android.play.core.appupdate.d.G0(sticky)
        val viewerName = reactionData.value.viewerName
        val viewModel = analyticsLogger.viewModel
        // Impression parameters are added only when tracking is enabled; otherwise nothing is
        // committed.
        if (viewModel.session().isTrackingEnabled()) {
            viewModel.analyticsSource()?.extraParams(analyticsLogger.extraParamsKey)?.let {
                addImpressionParams(scopeNotificationView, it)
            }
            addImpressionParam(scopeNotificationView, "Vibe_sessionID", analyticsLogger.vibeSessionId)
            addImpressionParam(scopeNotificationView, "activity_board_sessionID", analyticsLogger.activityBoardSessionId)
            addImpressionParam(scopeNotificationView, "sticky_ID", engagementMetaData.stickyId)
            addImpressionParam(scopeNotificationView, "Type", "Zing")
            // Reaction count and viewer user ID are null-safe reads and may hand null to the
            // scope.
            addImpressionParam(
                scopeNotificationView,
                "Total_reaction_count",
                engagementMetaData.reactions?.totalCount?.toString()
            )
            // Viewer name is added only when present, unlike the nullable count and user ID.
            if (viewerName != null) {
                addImpressionParam(scopeNotificationView, "viewer_name", viewerName)
            }
            addImpressionParam(scopeNotificationView, "viewer_userid", engagementMetaData.viewer?.userId)
            // Zoom percent is read fresh here rather than taken from the logger's cached value
            // used by pan logging.
            addImpressionParam(
                scopeNotificationView,
                "zoom_perc",
                ZoomLevelConverter.toPercent(viewModel.zoomState().zoomLevel().value).toString()
            )
            // Commit runs inside composition, so it repeats on every recomposition while tracking
            // is enabled.
            commitImpression(scopeNotificationView)
        }
    }
}
