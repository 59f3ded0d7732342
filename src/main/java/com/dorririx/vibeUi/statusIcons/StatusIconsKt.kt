/*
 * Draws a column of status icons, share and mute, over the vibe player. Each icon fades in over
 * 800 ms and out over 400 ms, and is hidden while sticky creation is visible. The vibe config
 * decides whether any icon is shown. The mute icon takes its state from the player's volume.
 * Tapping it toggles mute through the controller, then logs an engagement event with session and
 * vibe properties.
 */
package com.dorririx.vibeUi.statusIcons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dorririx.composableRepository.DrawableImage
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.customClickable
import com.dorririx.composableRepository.logEngagementEvent
import com.dorririx.composableRepository.putProperties
import com.dorririx.composableRepository.putProperty
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.VibeAnalyticsLogger
import com.dorririx.vibeUi.customViews.MuteStatusIcon

@Composable
internal fun MuteIcon(
    vibeFragmentViewModel: VibeFragmentViewModel,
    vibeAnalyticsLogger: VibeAnalyticsLogger,
    isStickyCreationVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // Any null in the chain makes the result null, and null == 0f is false. So a missing
    // controller or player shows "unmuted". A volume of 0.5f also gives false, and only exactly 0f
    // gives true.
    val muted: Boolean =
        vibeFragmentViewModel.getVibeController()?.getPlayer()?.getVolume()?.collectAsState()?.value == 0f

    AnimatedVisibility(
        visible = !isStickyCreationVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 800)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400))
    ) {
        TrackEngagementEvent("mute", "click", "mute", vibeAnalyticsLogger.sessionId, "vibes") {
            // The icon does not flip itself on click. It follows the collected volume, so it only
            // changes once toggleMute alters that value.
            MuteStatusIcon(
                isMuted = muted,
                onClick = {
                    vibeFragmentViewModel.getVibeController()?.getPlayer()?.toggleMute()

                    //Log Mute event
                    vibeAnalyticsLogger.let { logger ->
                        putProperty("Vibe_sessionID", logger.sessionId)
                        // Vibe analytics properties are added only when there is a current vibe
                        // and it returns properties. The session ID is always put first.
                        logger.vibeDataSource.getCurrentVibe()
                            ?.getAnalyticsProperties(logger.analyticsSource)
                            ?.let { putProperties(it) }
                        // This runs after every property is put, so the event is logged with
                        // whatever was added above.
                        logEngagementEvent()
                    }
                }
            )
        }
    }
}

@Composable
fun ShareContent(
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Draws a 24 dp circular share button with a fixed background color; a click just forwards to
    // onShareClick.
    DrawableImage(
        modifier
            .background(Color(0x99DDDDDD), CircleShape)
            .size(24.dp)
            .customClickable(true) {
                onShareClick.invoke()
            },
        R.drawable.ic_vibes_share
    )
}

@Composable
fun ShareIcon(
    isStickyCreationVisible: Boolean,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier
){
    // Uses the same fade timing and sticky-creation rule as MuteIcon, so both icons appear and
    // disappear together.
    AnimatedVisibility(
        visible = !isStickyCreationVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 800)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400))
    ) {
        ShareContent(
            onShareClick = onShareClick
        )
    }
}

@Composable
internal fun StatusIconBar(
    vibeFragmentViewModel: VibeFragmentViewModel,
    vibeAnalyticsLogger: VibeAnalyticsLogger,
    isStickyCreationVisible: Boolean,
    isMuteIconVisible: MutableState<Boolean>,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Column's own align(CenterStart) replaces the Box's TopCenter contentAlignment for that
    // child.
    Box(modifier = modifier.fillMaxSize().wrapContentSize(), contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Share shows whenever status icons are enabled. Mute also needs isMuteIconVisible,
            // and reading that state here recomposes the bar when it changes.
            if (vibeFragmentViewModel.getVibeConfig().isStatusIconEnabled()) {
                ShareIcon(
                    isStickyCreationVisible = isStickyCreationVisible,
                    onShareClick = onShareClick)
            }
            if (isMuteIconVisible.value && vibeFragmentViewModel.getVibeConfig().isStatusIconEnabled()) {
                // The spacer sits inside the mute branch, so there is no 11 dp gap when the mute
                // icon is hidden.
                Spacer(modifier = Modifier.size(11.dp))
                MuteIcon(
                    vibeFragmentViewModel = vibeFragmentViewModel,
                    vibeAnalyticsLogger = vibeAnalyticsLogger,
                    isStickyCreationVisible = isStickyCreationVisible
                )
            }
        }
    }
}
