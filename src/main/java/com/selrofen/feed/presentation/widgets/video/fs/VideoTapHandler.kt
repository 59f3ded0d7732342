/*
 * Turns a pending tap on a video widget into player, nudge, analytics and navigation work.
 * VideoTapHandler gets the feed view model, an activity-scoped home view model and player state
 * from composition locals, then runs a LaunchedEffect keyed on the tap action that branches on its
 * kind. Mute toggles and link taps go through the private suspend helpers below, while
 * interaction, navigate and scroll taps call the listener inline. After every branch, including
 * null and ignored taps, onActionConsumed is called so the caller can clear the action.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.analytics.data.AnalyticsEvent
import com.selrofen.feed.domain.analytics.data.VolumeStateAnalyticsData
import com.selrofen.feed.domain.models.interaction.IndexPayload
import com.selrofen.feed.domain.models.interaction.TapAction
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.presentation.commons.LocalWidgetEventTracker
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.view.BundleInteractionHelper
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.model.PlayerTrigger
import com.melravo.playercore.ui.LocalIsMuted
import com.melravo.playercore.ui.LocalPlaybackProgressFlow
import com.melravo.playercore.ui.LocalPlayerTriggerFlow
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun VideoTapHandler(
    index: Int,
    tapAction: TapAction?,
    volumeStateAnalyticsData: VolumeStateAnalyticsData,
    eventListener: FeedEventListener,
    onActionConsumed: () -> Unit
) {
    // checkNotNull throws IllegalStateException with this message when no owner is in the
    // composition, instead of passing null on to koinViewModel.
    val viewModel: FeedViewModel =
        koinViewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        })

    val localContext = LocalContext.current
    // The cast needs the composition's context to be an AppCompatActivity; any other context
    // throws ClassCastException. Because the activity is the owner, all video widgets in it share
    // one HomeViewModel and its nudge state.
    val nudgeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = (localContext as AppCompatActivity))

    val triggerFlow = LocalPlayerTriggerFlow.current
    // This is null when no progress flow is provided, and its value starts as null, so positions
    // read below can be null until the first emission.
    val progressState = LocalPlaybackProgressFlow.current?.collectAsState(null)
    val isMuted = LocalIsMuted.current
    val eventTracker = LocalWidgetEventTracker.current

    // The block restarts only when a tapAction that is not equal to the previous one arrives. An
    // equal action delivered again would not rerun it, so the caller must reset the action through
    // onActionConsumed.
    LaunchedEffect(tapAction) {
        when (tapAction) {
            TapAction.ToggleMute ->
                handleMuteUnmute(
                    triggerFlow, progressState?.value, nudgeViewModel,
                    isMuted?.value, volumeStateAnalyticsData, viewModel.engagementTracker, viewModel
                )

            is TapAction.Interaction -> {
                // The position is sampled once, at the tap, and is null without a progress flow or
                // before its first emission.
                val timeStamp = progressState?.value?.position
                tapAction.analyticsData?.let {
                    BundleInteractionHelper.trackAnalytics(nudgeViewModel, viewModel, it, "creative", eventTracker)
                }
                tapAction.payload?.let { payload ->
                    BundleInteractionHelper.handleInteraction(
                        timeStamp,
                        payload,
                        null,
                        eventTracker,
                        eventListener,
                        localContext,
                        nudgeViewModel,
                    )
                }
            }

            is TapAction.Navigate -> {
                val payload = tapAction.payload
                payload.request?.let { request ->
                    val analyticsSource = request.analyticsSource
                    eventTracker?.track(AnalyticsEvents.Interaction.WidgetAnalyticsEvent(analyticsSource))
                    // apply changes the request's unlock analytics in place before the listener
                    // gets the payload, so the screen and the current nudge timestamp travel with
                    // the navigation.
                    request.unlockAnalytics?.apply {
                        screen = analyticsSource.screen
                        timestamp = nudgeViewModel.currentNudgeState().timestamp
                    }
                }
                // This runs even when request is null, because only the analytics steps above
                // depend on it.
                eventListener.onInteraction(payload, localContext, eventTracker)
            }

            is TapAction.Link -> handleLinkTap(
                progressState?.value?.position, tapAction, localContext,
                eventListener, "creative", eventTracker, nudgeViewModel
            )

            TapAction.Scroll -> {
                // The widget's own index is the payload, and no tracker is passed for scroll taps.
                val scrollPayload = IndexPayload(index)
                eventListener.onInteraction(scrollPayload, localContext, null)
            }

            TapAction.Ignored -> Unit

            null -> Unit
        }
        // This runs after every branch. It is skipped if a branch throws, or if a new key cancels
        // the effect while a suspend call is still running.
        onActionConsumed()
    }
}

/**
 * The player trigger is emitted first, then the nudge is shown, then the toggle is recorded using
 * the isMuted value read during composition.
 */
private suspend fun handleMuteUnmute(
    triggerFlow: MutableSharedFlow<PlayerTrigger>?,
    progress: PlaybackProgress?,
    nudgeViewModel: HomeViewModel,
    isMuted: Boolean?,
    volumeStateAnalyticsData: VolumeStateAnalyticsData,
    engagementEventTracker: EngagementEventTracker,
    feedViewModel: FeedViewModel,
) {
    // Without a trigger flow nothing is emitted, but the nudge is still shown and the toggle is
    // still tracked. emit can suspend until the shared flow's buffer has room.
    triggerFlow?.emit(PlayerTrigger.Mute)
    nudgeViewModel.setNudgeVisibility(NudgeAction.Display.NudgeVisibility(true))
    trackMuteToggle(progress, isMuted, volumeStateAnalyticsData, engagementEventTracker, feedViewModel)
}

private suspend fun handleLinkTap(
    position: Long?,
    linkTap: TapAction.Link,
    context: Context,
    eventListener: FeedEventListener,
    source: String,
    eventTracker: WidgetEventTracker?,
    nudgeViewModel: HomeViewModel
) {
    // A link with no payload returns before any analytics, nudge or listener call.
    val payload = linkTap.payload ?: return
    val originalEvent = AnalyticsEvent(source)
    eventTracker?.track(AnalyticsEvents.Interaction.LinkAnalyticsEvent(originalEvent))
    // Nudge state is saved only when the position is known. For example, position 12000 stores
    // NudgeState(payload.id, 12000), and a null position leaves the existing state unchanged.
    if (position != null) {
        nudgeViewModel.setNudgeState(NudgeState(payload.id, position))
    }
    eventListener.onInteraction(payload, context, null)
}
