package com.dorririx.platform.explore.compose.organisms

import androidx.collection.j
import androidx.compose.animation.core.h
import androidx.compose.animation.core.i
import androidx.compose.animation.core.x
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.i0
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.o
import androidx.compose.ui.unit.d
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

@Composable
fun animateDpWithDuration(targetValue: i0<d>, durationMillis: Int): i =
    androidx.compose.animation.core.b.a(
        targetValue = targetValue.value,
        animationSpec = h.I(durationMillis = durationMillis, easing = x.b)
    )

@Composable
fun animateFloatValue(targetValue: i0<Float>): i =
    androidx.compose.animation.core.b.b(
        targetValue = targetValue.value,
        animationSpec = h.I(durationMillis = 400, easing = x.c)
    )


@OptIn(ExperimentalPagerApi::class)
@Composable
fun SpotlightContentBoxOrganism(
    pageConfig: LiveStreamInfo?,
    index: Int,
    pagerState: PagerState,
    animationTriggered: o<Int, Boolean>
) {
    // A true trigger starts every element hidden and offset. False or a missing index starts them
    // settled and visible, so the steps below have nothing to change.
    val initialAlpha = if (animationTriggered[index] == true) 0f else 1f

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
    val yOffsetTitle = remember { j.z(d(targetYOffsetTitle)) }
    val alphaTitle = remember { j.z(initialAlpha) }

    val animatedYOffsetTitle = animateDpWithDuration(targetValue = yOffsetTitle, durationMillis = 400)
    val animatedAlphaTitle = animateFloatValue(targetValue = alphaTitle)

    // State for TrendsName title and related texts
    val yOffsetTrendsName = remember { j.z(d(targetYOffsetTrendsName)) }
    val alphaTrendsName = remember { j.z(initialAlpha) }

    val animatedYOffsetTrendsName = animateDpWithDuration(targetValue = yOffsetTrendsName, durationMillis = 400)
    val animatedAlphaTrendsName = animateFloatValue(targetValue = alphaTrendsName)

    // State for animatedYOffsetRemembered
    val yOffsetRemembered = remember { j.z(d(targetYOffsetRemembered)) }
    val alphaRemembered = remember { j.z(initialAlpha) }

    // The content block animates over 300 ms, while the title and trends name use 400 ms.
    val animatedYOffset = animateDpWithDuration(targetValue = yOffsetRemembered, durationMillis = 300)
    val animatedAlpha = animateFloatValue(targetValue = alphaRemembered)

    // State for the viewer count
    val alphaViewerCount = remember { j.z(initialAlpha) }

    val animatedAlphaViewerCount = animateFloatValue(targetValue = alphaViewerCount)

    // The effect restarts whenever pagerState.j() changes. A restart cancels any sequence still
    // running, so steps not yet reached are skipped and the flag at 106 stays true.
    LaunchedEffect(key1 = pagerState.j()) {
        if (index == pagerState.j() && animationTriggered[index] == true) {
            androidx.activity.r.e(200L)
            alphaViewerCount.value = 1f

            yOffsetTitle.value = d(ComposeConstants.settledYOffset)
            alphaTitle.value = 1f

            // Without a trendsName, its offset and alpha keep their initial values and the 300L
            // step is skipped.
            if(pageConfig?.trendsName != null) {
                androidx.activity.r.e(300L)
                yOffsetTrendsName.value = d(ComposeConstants.settledYOffset)
                alphaTrendsName.value = 1f
            }

            androidx.activity.r.e(900L)
            yOffsetRemembered.value = d(ComposeConstants.settledYOffset)
            alphaRemembered.value = 1f

            // Clearing the flag last means a finished sequence never replays on this page.
            animationTriggered[index] = false // Reset animation trigger
        }
    }

    SpotlightContentBottomOrganism(
        spotlightPageLiveStreamInfo = pageConfig,
        animatedAlphaTitle = animatedAlphaTitle,
        animatedYOffsetTitle = animatedYOffsetTitle,
        animatedAlphaTrendsName = animatedAlphaTrendsName,
        animatedYOffsetTrendsName = animatedYOffsetTrendsName,
        animatedAlphaViewerCount = animatedAlphaViewerCount,
        animatedAlpha = animatedAlpha,
        animatedYOffset = animatedYOffset
    )
}
