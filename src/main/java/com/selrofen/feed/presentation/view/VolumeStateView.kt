/*
 * Draws a white volume badge that flips the mute state when tapped. The current mute flag comes
 * from a composition local, and the badge's icon and accessibility description are worked out from
 * it. A tap starts a coroutine in emitVolumeToggle, which updates the injected VolumeStore, sends
 * a player trigger and records analytics in that order. The tap coroutines run in a scope that is
 * cancelled when the view leaves composition.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.domain.analytics.data.VolumeStateAnalyticsData
import com.selrofen.feed.domain.models.semantics.SemanticsData
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.presentation.models.IconSet
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.video.fs.trackMuteToggle
import com.melravo.playercore.model.PlayerTrigger
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.ui.LocalPlaybackProgressFlow
import com.melravo.playercore.ui.LocalPlayerTriggerFlow
import com.melravo.playercore.ui.LocalVolumeState
import glance.ui.sdk.media.VolumeStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun VolumeStateView(
    modifier: Modifier,
    iconSet: IconSet,
    semanticsData: SemanticsData,
    volumeStateAnalyticsData: VolumeStateAnalyticsData? = null
) {
    // With no volume state provided, the composable returns early and draws nothing.
    val isMuted = LocalVolumeState.current?.value ?: return

    val volumeStore = koinInject<VolumeStore>()
    val context: Context = LocalContext.current

    // Progress and trigger flows are optional; either may be null when
    // the host doesn't provide one.
    val playbackProgressFlow = LocalPlaybackProgressFlow.current
    // This stays null when no progress flow is provided, and its value is null until the flow
    // first emits.
    val playbackProgress = playbackProgressFlow?.collectAsState(initial = null)
    val playerTriggerFlow = LocalPlayerTriggerFlow.current

    val viewModel = koinViewModel<FeedViewModel>()
    val engagementEventTracker = viewModel.engagementTracker

    // The icon and description pair is worked out again only when isMuted changes; changes to
    // iconSet or semanticsData alone reuse the remembered pair.
    val (resolvedIconRes, resolvedContentDescription) = remember(isMuted) {
        derivedStateOf { resolveVolumeIcon(isMuted, iconSet, context, semanticsData) }.value
    }

    val scope = rememberCoroutineScope()

    CountBadge(
        modifier = modifier
            .semantics {
                contentDescription = resolvedContentDescription
            }
            .clickable {
                // The store update and the trigger emit are suspend calls, so they run in a
                // coroutine rather than in the click callback.
                scope.launch {
                    // The isMuted passed here is the value captured at the last composition, so it
                    // is the state from before the toggle.
                    emitVolumeToggle(
                        volumeStore = volumeStore,
                        isMuted = isMuted,
                        playerTriggerFlow = playerTriggerFlow,
                        progressState = playbackProgress,
                        volumeStateAnalyticsData = volumeStateAnalyticsData,
                        engagementEventTracker = engagementEventTracker,
                        viewModel = viewModel
                    )
                }
            },
        drawableRes = resolvedIconRes,
        tint = Color.White
    )

    DisposableEffect(Unit) {
        onDispose {
            // Stops any toggle coroutine still running once the badge is disposed.
            scope.cancel()
        }
    }
}

private suspend fun emitVolumeToggle(
    volumeStore: VolumeStore,
    isMuted: Boolean,
    playerTriggerFlow: FlowCollector<PlayerTrigger>?,
    progressState: State<PlaybackProgress?>?,
    volumeStateAnalyticsData: VolumeStateAnalyticsData?,
    engagementEventTracker: EngagementEventTracker,
    viewModel: FeedViewModel
) {
    // The store gets the inverted flag, so true becomes false and false becomes true.
    volumeStore.toggleVolumeState(!isMuted)
    // The trigger is skipped when no trigger flow is provided.
    playerTriggerFlow?.emit(PlayerTrigger.VOLUME_TOGGLE)
    // Progress is read at tap time and passes null when there is no flow or no emission yet.
    trackMuteToggle(
        progress = progressState?.value,
        isMutedBefore = isMuted,
        volumeStateAnalyticsData = volumeStateAnalyticsData,
        engagementEventTracker = engagementEventTracker,
        viewModel = viewModel
    )
}
