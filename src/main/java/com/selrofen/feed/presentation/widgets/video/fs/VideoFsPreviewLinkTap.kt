/*
 * Handles a link tap in the full-screen video preview by reading the current playback position and
 * passing it with the link to handleLinkTap, tagged with the source "video_preview".
 */
package com.selrofen.feed.presentation.widgets.video.fs

import android.content.Context
import androidx.compose.runtime.State
import com.selrofen.feed.domain.models.interaction.TapAction
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.model.PlaybackProgress
import glance.internal.sdk.commons.analytics.WidgetEventTracker

internal suspend fun handleVideoFsPreviewLinkTap(
    progressState: State<PlaybackProgress?>?,
    tapAction: TapAction,
    context: Context,
    eventListener: FeedEventListener,
    localEventTracker: WidgetEventTracker,
    homeViewModel: HomeViewModel
) {
    val positionMs = progressState?.value?.positionMs
    // This unchecked cast throws ClassCastException if the tap is not a Link, so callers must
    // check the type first.
    val link = tapAction as TapAction.Link

    handleLinkTap(
        positionMs = positionMs,
        link = link,
        context =  context,
        eventListener = eventListener,
        source = "video_preview",
        localEventTracker = localEventTracker,
        homeViewModel = homeViewModel
    )
}
