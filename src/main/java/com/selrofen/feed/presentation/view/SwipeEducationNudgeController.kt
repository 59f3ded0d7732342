/*
 * Plays a one-time swipe-up education nudge on a feed list. When the resolved nudge is an eligible
 * count nudge, it first waits for any user scroll to stop. It then scrolls the list forward and
 * back while a hint panel slides up from below and back down. Two Animatables carry the motion,
 * and a LaunchedEffect turns changes of the scroll Animatable into scrollBy deltas, using
 * lastAnimatedValue as the shared previous sample. When both animations finish, or when the feed
 * is too short or not at index 0, the nudge is reported consumed to HomeViewModel.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.O0
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.feed.FeedDrawables
import com.selrofen.feed.FeedStrings
import com.selrofen.feed.presentation.commons.FeedNudgeResolver
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun SwipeEducationNudgeController(
    modifier: Modifier,
    listState: LazyListState,
    onScrollEnabledChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The unchecked cast throws if the composition's context is not an AppCompatActivity.
    // HomeViewModel is scoped to that activity, while FeedViewModel uses the nearest
    // LocalViewModelStoreOwner.
    val activity = context as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val feedViewModel: FeedViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
    // Resolved on every recomposition, but the result keys the LaunchedEffect below, so the nudge
    // sequence is started again only when the result is unequal to the previous one.
    val nudgeResult = FeedNudgeResolver.resolveNudge(homeViewModel)
    val density = LocalDensity.current
    val swipeUpHintHeightDp = 250f
    // At density 2.0, 250dp becomes 500px, truncated to Int; this is how far the list is scrolled
    // forward.
    val scrollRevealDistancePx = with(density) { swipeUpHintHeightDp.dp.toPx() }.toInt()

    // Holds the last value the collector saw, so each emission can be turned into a relative delta
    // rather than an absolute position.
    val lastAnimatedValue = remember { mutableFloatStateOf(0f) }
    val scrollAnimatable = remember { Animatable(0f) }
    // Same distance kept as a Float, so the hint starts shifted down by its full height.
    val overlayHeight = with(density) { swipeUpHintHeightDp.dp.toPx() }
    val overlayOffsetY = remember { Animatable(overlayHeight) }
    val showNudgeOverlay = remember { mutableStateOf(false) }

    val animationScope = rememberCoroutineScope()

    LaunchedEffect(scrollAnimatable) {
        // Feed every change of the animated value to the list as a scroll delta
        snapshotFlow { scrollAnimatable.value }
            .collect { value ->
                val deltaScroll = value - lastAnimatedValue.floatValue
                lastAnimatedValue.floatValue = value

                listState.scroll(MutatePriority.Default) {
                    scrollBy(deltaScroll)
                }
            }
    }

    LaunchedEffect(nudgeResult) {
        // Launched in the composable's own scope rather than the effect's, so a changed
        // nudgeResult does not cancel a run in progress.
        animationScope.launch {
            preventAnimationUntilUserSettles(listState)
            if(nudgeResult is NudgeResult.CountNudge.Eligible){
                // With one item or fewer, or when the feed is not on its first item, the nudge is
                // marked consumed without being shown. For example, totalItemsCount 1 skips
                // straight to Consumed.
                if(listState.layoutInfo.totalItemsCount <=1 || feedViewModel.currentIndex.value.toInt() != 0){
                    homeViewModel.handleNudgeAction(NudgeAction.SwipeEducation.Consumed)
                    return@launch
                }
                showNudgeOverlay.value = true
                // List and overlay animations run concurrently with the same 600 ms, 500 ms, 600
                // ms timing, so the hint moves in step with the list.
                val listAnimationJob = launch {
                    performListScrollAnimation(
                        scrollAnimatable,
                        lastAnimatedValue,
                        scrollRevealDistancePx,
                        onScrollEnabledChange
                    )
                }

                val overlayAnimationJob = launch {
                    performNudgeScrollAnimation(overlayOffsetY, overlayHeight)
                }

                // Both jobs must finish before the overlay is removed and the nudge is consumed.
                listAnimationJob.join()
                overlayAnimationJob.join()
                showNudgeOverlay.value = false
                homeViewModel.handleNudgeAction(NudgeAction.SwipeEducation.Consumed)
            }
        }
    }

    // The hint is composed only while the flag is set. An offset of 0 places it at its natural
    // position, and overlayHeight pushes it fully below.
    if (showNudgeOverlay.value) {
        Box(
            modifier = O0.g(
                modifier
                    .fillMaxWidth()
                    .height(swipeUpHintHeightDp.dp)
            ) {}
                .offset { IntOffset(0, overlayOffsetY.value.roundToInt()) },
            contentAlignment = Alignment.Center
        ) {
            SwipeUpHint()
        }
    }
}

/**
 * Polls every 100 ms and returns at once if the list is idle.
 */
suspend fun preventAnimationUntilUserSettles(listState: LazyListState) {
    while (listState.isScrollInProgress) {
        delay(100L)
    }
}

/**
 * Draws the hint as a full-size grey column with a centred swipe-up icon above a label. The same
 * string is used for the icon's content description and the text.
 */
@Composable
fun SwipeUpHint() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.NeutralGrey),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier.size(48.dp),
            painter = painterResource(FeedDrawables.ic_round_swipe_up),
            contentDescription = context.getString(FeedStrings.swipe_education_nudge),
            tint = ColorTokens.NeutralWhite
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = context.getString(FeedStrings.swipe_education_nudge),
            color = ColorTokens.NeutralWhite,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Scrolls the list forward by the reveal distance over 600 ms, holds for 500 ms, then returns to 0
 * over 600 ms. User scrolling is switched off for the whole run.
 */
suspend fun performListScrollAnimation(
    scrollAnimatable: Animatable<Float, *>,
    lastAnimatedValue: MutableFloatState,
    scrollRevealDistancePx: Int,
    onScrollEnabledChange: (Boolean) -> Unit
) {
    // User scrolling stays disabled until the list has returned to 0 or the run is cancelled.
    onScrollEnabledChange(false)
    try {
        // Both the Animatable and lastAnimatedValue are reset together, so the first delta the
        // collector computes is measured from 0 and not from a stale sample.
        scrollAnimatable.snapTo(0f)
        lastAnimatedValue.floatValue = 0f

        scrollAnimatable.animateTo(
            targetValue = scrollRevealDistancePx.toFloat(),
            animationSpec = tween(
                durationMillis = 600,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )

        // Pause at the furthest point so the revealed position stays visible.
        delay(500L)

        scrollAnimatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 600,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            )
        )
    } finally {
        // Runs on normal completion and on cancellation, so scrolling is re-enabled even if the
        // composable leaves composition mid-animation.
        onScrollEnabledChange(true)
    }

}

/**
 * Slides the overlay from its starting offset to 0 and back to overlayHeight, with the same timing
 * as the list animation.
 */
suspend fun performNudgeScrollAnimation(
    offsetY: Animatable<Float, *>,
    overlayHeight: Float
) {
    offsetY.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    delay(500L)

    offsetY.animateTo(
        targetValue = overlayHeight,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        )
    )
}
