/*
 * Animates the entrance of a spotlight pager page's text blocks when that page becomes current and
 * its flag in animationTriggered is true. Each block keeps a remembered target offset and alpha,
 * and the two helpers turn those targets into tweened State values for
 * SpotlightContentBottomOrganism. A LaunchedEffect keyed on the current page moves the targets to
 * settled values in a timed order. It then clears the shared flag so the entrance does not replay.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

/**
 * Reading targetValue.value here makes callers retarget the tween whenever that MutableState
 * changes.
 */
@Composable
fun animateDpWithDuration(targetValue: MutableState<Dp>, durationMillis: Int): State<Dp> =
    animateDpAsState(
        targetValue = targetValue.value,
        animationSpec = tween(durationMillis = durationMillis, easing = FastOutSlowInEasing)
    )

/**
 * Every alpha in this file uses this fixed 400 ms tween.
 */
@Composable
fun animateFloatValue(targetValue: MutableState<Float>): State<Float> =
    animateFloatAsState(
        targetValue = targetValue.value,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
    )


@OptIn(ExperimentalPagerApi::class)
@Composable
fun SpotlightContentBoxOrganism(
    pageConfig: LiveStreamInfo?,
    index: Int,
    pagerState: PagerState,
    animationTriggered: SnapshotStateMap<Int, Boolean>
) {
    // A true flag means the entrance is still pending, so every block starts hidden. A false or
    // missing entry starts fully visible.
    val initialAlpha = if (animationTriggered[index] == true) 0f else 1f

    // Untriggered pages start every block at settledYOffset, so nothing moves.
    val targetYOffsetTitle =
        if (animationTriggered[index] == true)
            ComposeConstants.titleInitialYOffset
        else
            ComposeConstants.settledYOffset

    val targetYOffsetTrendsName =
        if (animationTriggered[index] == true)
            ComposeConstants.trendsNameInitialYOffset
        else
            ComposeConstants.settledYOffset

    val targetYOffsetRemembered =
        if (animationTriggered[index] == true)
            ComposeConstants.contentInitialYOffset
        else
            ComposeConstants.settledYOffset

    // State for the title and related texts
    val yOffsetTitle = remember { mutableStateOf(targetYOffsetTitle) }
    val alphaTitle = remember { mutableStateOf(initialAlpha) }

    // The remember blocks keep first-composition values, so later flag changes do not reset them;
    // only the effect below changes them.
    val animatedYOffsetTitle = animateDpWithDuration(targetValue = yOffsetTitle, durationMillis = 400)
    val animatedAlphaTitle = animateFloatValue(targetValue = alphaTitle)

    // State for TrendsName title and related texts
    val yOffsetTrendsName = remember { mutableStateOf(targetYOffsetTrendsName) }
    val alphaTrendsName = remember { mutableStateOf(initialAlpha) }

    val animatedYOffsetTrendsName = animateDpWithDuration(targetValue = yOffsetTrendsName, durationMillis = 400)
    val animatedAlphaTrendsName = animateFloatValue(targetValue = alphaTrendsName)

    // State for animatedYOffsetRemembered
    val yOffsetRemembered = remember { mutableStateOf(targetYOffsetRemembered) }
    val alphaRemembered = remember { mutableStateOf(initialAlpha) }

    // The content block settles in 300 ms, while the title and trends name take 400 ms.
    val animatedYOffset = animateDpWithDuration(targetValue = yOffsetRemembered, durationMillis = 300)
    val animatedAlpha = animateFloatValue(targetValue = alphaRemembered)

    // State for the viewer count
    val alphaViewerCount = remember { mutableStateOf(initialAlpha) }

    val animatedAlphaViewerCount = animateFloatValue(targetValue = alphaViewerCount)

    // The effect restarts whenever pagerState.currentPage changes. A restart cancels any sequence still
    // running, so steps not yet reached are skipped and the flag at 106 stays true.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // Neighbouring composed pages keep their hidden start values until they become current.
        if (index == pagerState.currentPage && animationTriggered[index] == true) {
            // Viewer count and title start at 200 ms and trends name at 500 ms. Content starts at
            // 1400 ms, or 1100 ms when there is no trends name.
            delay(200L)
            alphaViewerCount.value = 1f

            yOffsetTitle.value = ComposeConstants.settledYOffset
            alphaTitle.value = 1f

            // A null pageConfig or trendsName leaves the trends-name block at its hidden start
            // state.
            if(pageConfig?.trendsName != null) {
                delay(300L)
                yOffsetTrendsName.value = ComposeConstants.settledYOffset
                alphaTrendsName.value = 1f
            }

            delay(900L)
            yOffsetRemembered.value = ComposeConstants.settledYOffset
            alphaRemembered.value = 1f

            // Clearing the shared entry makes later compositions derive visible, settled start
            // values.
            animationTriggered[index] = false // Reset animation trigger
        }
    }

    // The child receives the animated State objects, not the raw targets.
    SpotlightContentBottomOrganism(
        pageConfig = pageConfig,
        alphaTitle = animatedAlphaTitle,
        yTranslationTitle = animatedYOffsetTitle,
        alphaTrendsName = animatedAlphaTrendsName,
        yTranslationTrendsName = animatedYOffsetTrendsName,
        alphaViewerCount = animatedAlphaViewerCount,
        alpha = animatedAlpha,
        yTranslation = animatedYOffset
    )
}
