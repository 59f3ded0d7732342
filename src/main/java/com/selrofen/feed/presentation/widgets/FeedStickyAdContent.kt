/*
 * Shows a sticky ad that slides in from the bottom and out again, and logs paired Start/Stop
 * view-time events around its time on screen. FeedStickyAdContent drives a MutableTransitionState
 * from stickyAdCurrentState, passes it to HandleOverlayWidgetState for logging, and renders
 * StickyAdContentView inside AnimatedVisibility. It also collects Unlocked ad events from the
 * activity-scoped HomeViewModel. When the ad's interaction data asks for a prompt, it sets a flag
 * that keeps MobileAdUnlockInitiator composed until that initiator's callback clears it.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.composable.repository.compose.Timer
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.view.StickyAdContentView
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.UnlockTrigger
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.core.models.AdEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext

@Composable
fun FeedStickyAdContent(
    index: Int,
    stickyAdCurrentState: Boolean,
    viewData: AdViewData,
    trackViewTime: Boolean,
    onIncrementViewTime: () -> Unit,
) {
    val contentRenderer = koinInject<ContentRenderer>()

    // The cast throws ClassCastException unless the composition's context is an AppCompatActivity,
    // so this composable must be hosted directly in one.
    val parentActivity = LocalContext.current as AppCompatActivity
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = parentActivity)

    val unlockPromptOnClick = remember { mutableStateOf(false) }

    val ctx = LocalContext.current
    // Keyed on Unit, so collection starts once per entry into composition and keeps the viewData
    // captured then; a later viewData is not seen by this collector.
    LaunchedEffect(Unit) {
        homeViewModel.adEvents(AdPlacement.HL_OVERLAY).collect { event ->
            if (event is AdEvent.Unlocked) {
                homeViewModel.unlockAnalytics().setTrigger(UnlockTrigger.AdUnlock)
                homeViewModel.setAdNetwork("gma_ads")
                val adMetaData = viewData.interaction
                // The session id is written into the shared unlockData before the flag is raised,
                // so MobileAdUnlockInitiator reads it already filled.
                if (adMetaData.showUnlockPrompt && androidx.compose.foundation.gestures.d.o(ctx)) {
                    adMetaData.unlockData.sessionId = homeViewModel.currentSession().id
                    unlockPromptOnClick.value = true
                }
            }
        }
    }

    // Starting at false and targeting stickyAdCurrentState makes an ad that is visible from the
    // start still animate in on first composition.
    val visibleState = remember {
        MutableTransitionState(
            initialState = false
        ).apply { targetState = stickyAdCurrentState }
    }

    // remember alone would keep the first value, so this effect copies later changes of
    // stickyAdCurrentState into the target.
    LaunchedEffect(key1 = stickyAdCurrentState) {
        visibleState.targetState = stickyAdCurrentState
    }

    HandleOverlayWidgetState(visibleState = visibleState, trackViewTime = trackViewTime, viewData = viewData)

    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInVertically(
                animationSpec = tween(
                    durationMillis = 1000
                ),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                targetOffsetY = { it }
            ),
        ) {
            StickyAdContentView(
                viewData = viewData,
                tagIndex = 1,
                index = index,
                contentRenderer = contentRenderer
            )

        }
        // The Timer is composed only while trackViewTime is true, with Int.MAX_VALUE as its length
        // and a 1000 ms tick period.
        if (trackViewTime) {
            Timer(Int.MAX_VALUE.toLong(), { onIncrementViewTime() }, tickPeriod = 1000L)
        }
        if (unlockPromptOnClick.value) {
            MobileAdUnlockInitiator(viewData.interaction.unlockData) {
                unlockPromptOnClick.value = false
            }
        }
    }

}

@Composable
fun HandleOverlayWidgetState(visibleState: MutableTransitionState<Boolean>, trackViewTime: Boolean, viewData: AdViewData) {
    // This records a Start that has no Stop yet; remember keeps it across effect restarts, so
    // onCompletion can still see an open Start.
    val hasOpened = remember { mutableStateOf(false) }
    val feedViewModel = koinViewModel<FeedViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    // Ensures the activity-scoped HomeViewModel is created
    val parentActivity = LocalContext.current as AppCompatActivity
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = parentActivity)
    // Restarts when any key changes; an open Start is paired with a Stop when the effect ends.
    LaunchedEffect(visibleState, trackViewTime, viewData) {
        // hasOpened is cleared before logging, so the collect path and onCompletion cannot both
        // log a Stop for one Start.
        suspend fun logStop() {
            hasOpened.value = false
            feedViewModel.logViewTimeEvent(
                ViewTimeEvent.Stop(
                    viewData.adContent.adId(),
                    viewData.adContent.placementId(),
                    viewData.adContent.adFormat()
                ),
                feedViewModel.viewTimeContext()
            )
        }
        // Events are decided only once the transition is idle, so frames in mid-animation are
        // skipped. For example, while sliding in, isIdle stays false until the 1000 ms animation
        // ends, then (true, true) logs Start; a slide out ends at (true, false) and logs Stop.
        snapshotFlow {visibleState.isIdle to visibleState.currentState}.onCompletion {
            // Pairs an open Start with a Stop when the effect restarts or leaves composition.
            if (hasOpened.value) withContext(NonCancellable) { logStop() }
        }.collect { (isIdle, isOnScreen) ->
             if (!isIdle) {
                 return@collect
             }
            // With trackViewTime false, an idle on-screen state logs nothing; changing that key
            // restarts the effect, and the old run's onCompletion has already closed any open
            // Start.
            if (isOnScreen && trackViewTime) {
                // Only fire start once
                if (!hasOpened.value) {
                    hasOpened.value = true
                    feedViewModel.logViewTimeEvent(
                        ViewTimeEvent.Start(
                            viewData.adContent.adId(),
                            viewData.adContent.placementId(),
                            viewData.adContent.adFormat()
                        ),
                        feedViewModel.viewTimeContext()
                    )
                }
            } else if (!isOnScreen && hasOpened.value) {
                // Only fire stop once when we transition from on-screen -> off-screen
                logStop()
            }
        }
    }
}
