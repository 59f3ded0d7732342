/*
 * Shows a tap-to-unmute pill over a feed widget while its player is muted and the widget is
 * resumed, hides it after a per-widget duration, and otherwise shows the widget's details in the
 * same slot. UnmuteNudgeView collects lifecycle events into isResumed, reads the mute state from a
 * composition local, and drives a showNudge flag from both. UnmuteNudgeButton draws the pill and
 * reports rendered and clicked analytics. A click writes the opposite mute state to the volume
 * store and emits a volume-toggle trigger to the player. When no mute state is provided, nothing
 * is drawn at all.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.composable.repository.compose.utils.CornerTokens
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.R
import com.selrofen.feed.domain.analytics.data.VolumeStateAnalyticsData
import com.selrofen.feed.domain.models.view.WidgetViewData
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.melravo.playercore.model.PlayerTrigger
import com.melravo.playercore.ui.LocalIsMuted
import com.melravo.playercore.ui.LocalPlayerTriggerFlow
import glance.ui.sdk.media.VolumeStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun UnmuteNudgeButton(
    modifier: Modifier,
    volumeData: VolumeStateAnalyticsData,
    onClick: () -> Unit
) {
    val paddingH = SpacingTokens.horizontalPadding
    val paddingV = SpacingTokens.verticalPadding
    val radius = CornerTokens.cornerRadius
    val iconSize = DimensionTokens.iconSize

    val feedViewModel: FeedViewModel = koinViewModel()
    val tracker = feedViewModel.tracker()
    val feedType = feedViewModel.feedType()

    // The remembered lambda is rebuilt only when volumeData, feedType or tracker change, so the
    // rendered and clicked events carry the same context.
    val sendAnalytics: (String) -> Unit = remember(volumeData, feedType, tracker) {
        { eventName -> tracker.trackUnmuteNudgeEvent(eventName, volumeData, feedType) }
    }

    // Analytics: Nudge shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the button enters composition.
        // AnimatedVisibility drops hidden content, so each reappearance logs again.
        sendAnalytics("bottom_unmute_nudge_rendered")
    }

    // Modifiers apply outer to inner. The shadow comes before the clip, so it is drawn outside the
    // rounded shape, while the border and gradient layers are painted inside it.
    Box(
        modifier = modifier
            .shadow(
                elevation = SpacingTokens.endPadding,
                shape = RoundedCornerShape(radius),
                ambientColor = Color.Black.copy(alpha = 0.55f),
                spotColor = Color.Black.copy(alpha = 0.55f)
            )
            .clickable {
                // The caller's action runs before the click event is logged.
                onClick()
                sendAnalytics("bottom_unmute_nudge_clicked")
            }
            .clip(RoundedCornerShape(radius))
            .background(Color.Transparent, RectangleShape)
            .border(DimensionTokens.borderWidth, Color.White.copy(alpha = 0.03f), RoundedCornerShape(radius))
            .layeredGradients(
                baseColors = listOf(ColorTokens.gradientStart, ColorTokens.gradientEnd),
                cornerRadius = radius,
                topOverlay = listOf(Color.White.copy(alpha = 0.08f), Color.Transparent),
                bottomOverlay = listOf(Color.Transparent, Color.Black.copy(alpha = 0.12f))
            )
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = paddingH,
                    vertical = paddingV
                )
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.tap_to_unmute_nudge_text),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            CountBadge(
                Modifier
                    .size(iconSize)
                    .padding(bottom = DimensionTokens.borderWidth),
                R.drawable.ic_fs_bottom_mute_volume,
                tint = Color.White
            )
        }
    }
}

@Composable
fun UnmuteNudgeView(viewData: WidgetViewData) {
    // A null value means the player provides no mute state, and the whole view then renders
    // nothing.
    val isMuted = LocalIsMuted.current?.value
    val events = FeedLocals.eventsFlow.current

    // This starts as false, so the nudge stays hidden until the first ResumeEvent arrives.
    var isResumed by remember { mutableStateOf(false) }

    // ------------------------
    // Lifecycle → resume/pause
    // ------------------------
    LaunchedEffect(events) {
        // Collection restarts if the events flow instance changes, and lifecycle events other than
        // resume and pause are ignored.
        events?.collect { event ->
            when (event) {
                is WidgetViewLifecycleEvent.ResumeEvent -> isResumed = true
                is WidgetViewLifecycleEvent.PauseEvent -> isResumed = false
                else -> Unit
            }
        }
    }

    if (isMuted != null) {
        val store: VolumeStore = koinInject()
        // The initial value is taken from isMuted only on the first composition. Later changes in
        // mute state do not reset it; the visibility checks read isMuted directly instead.
        var showNudge by remember { mutableStateOf(isMuted) }
        val playerTriggerFlow = LocalPlayerTriggerFlow.current

        // Show the nudge while the widget is resumed and muted, hiding it after the configured duration
        LaunchedEffect(isResumed) {
            // The effect is keyed only on isResumed, so a pause cancels a pending delay. For
            // example, with nudgeDurationSeconds = 5 the nudge shows for 5000 ms unless a pause
            // comes first. With zero or less there is no suspension between the two writes, so the
            // nudge does not appear.
            when {
                !isResumed || !isMuted -> {
                    showNudge = false
                }

                else -> {
                    showNudge = true
                    if (viewData.nudgeDurationSeconds > 0) {
                        delay(viewData.nudgeDurationSeconds * 1000L)
                    }
                    showNudge = false
                }
            }
        }

        // The store call and the emit run in this scope, which is tied to this composition.
        val coroutineScope = rememberCoroutineScope()

        Box(
            modifier = Modifier
                .padding(top = SpacingTokens.topPadding, bottom = SpacingTokens.verticalPadding)
                .fillMaxWidth()
                .height(DimensionTokens.nudgeHeight)
                .padding(start = SpacingTokens.startPadding)
        ) {

            // Visible only when showNudge, isMuted and isResumed all hold at once.
            androidx.compose.animation.AnimatedVisibility(
                visible = showNudge && isMuted && isResumed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = SpacingTokens.endPadding)
                    .align(Alignment.TopEnd),
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                UnmuteNudgeButton(
                    modifier = Modifier,
                    volumeData = viewData.volumeAnalyticsData,
                    onClick = {
                        showNudge = false
                        coroutineScope.launch {
                            // Writes the inverse of the isMuted value captured at composition
                            // time, then notifies the player through the trigger flow if one is
                            // provided.
                            store.setMuted(!isMuted)
                            playerTriggerFlow?.emit(PlayerTrigger.VolumeToggled)
                        }
                    }
                )
            }

            // Details show whenever the nudge is hidden or audio is unmuted. For example,
            // showNudge = true with isMuted = true hides the details, while either being false
            // shows them. Both panes sit at TopEnd, so their 300 ms fades can overlap briefly.
            androidx.compose.animation.AnimatedVisibility(
                visible = !showNudge || !isMuted,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopEnd)
                    .padding(top = SpacingTokens.labelTopPadding, end = SpacingTokens.startPadding),
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                WidgetViewDetails(viewData = viewData)
            }
        }
    }
}
