/*
 * Handles a tap on an interaction element in the full-screen video preview. It reads the current
 * playback position, sends any analytics data through BundleInteractionHelper with the source
 * "video_preview", then passes any payload to BundleInteractionHelper.handleInteraction along with
 * that position. Analytics are tracked before the payload is handled, and each step is skipped
 * when its data is null.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import android.content.Context
import androidx.compose.runtime.State
import com.selrofen.feed.domain.models.interaction.TapAction
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.view.BundleInteractionHelper
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.model.PlaybackProgress
import glance.internal.sdk.commons.analytics.WidgetEventTracker

internal suspend fun handleVideoFsPreviewInteractionTap(
    progressState: State<PlaybackProgress?>?,
    tapAction: TapAction,
    context: Context,
    eventListener: FeedEventListener,
    localEventTracker: WidgetEventTracker,
    homeViewModel: HomeViewModel,
    feedViewModel: FeedViewModel
) {
    // This is null when there is no progress state or no progress has been emitted yet, and the
    // null is passed on as the position.
    val positionMs = progressState?.value?.positionMs

    // Callers must only route Interaction taps here, because any other TapAction makes this cast
    // throw ClassCastException.
    val interaction = tapAction as TapAction.Interaction

    interaction.analyticsData?.let { analyticsData ->
        BundleInteractionHelper.trackAnalytics(
            homeViewModel = homeViewModel,
            feedViewModel = feedViewModel,
            analyticsData = analyticsData,
            source = "video_preview",
            localEventTracker = localEventTracker
        )
    }

    interaction.payload?.let { payload ->
        BundleInteractionHelper.handleInteraction(
            positionMs = positionMs,
            payload = payload,
            clickSource = null,
            localEventTracker = localEventTracker,
            eventListener = eventListener,
            context = context,
            homeViewModel = homeViewModel
        )
    }
}
