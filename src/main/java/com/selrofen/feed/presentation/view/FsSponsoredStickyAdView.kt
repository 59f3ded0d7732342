/*
 * Shows a sponsored feed ad as a sticky overlay that slides in and out following a Boolean flag,
 * and reports its lifecycle to the feed view model. FsSponsoredStickyAdView copies the flag into a
 * MutableTransitionState. That state drives AnimatedVisibility and is watched by
 * HandleSponsoredOverlayWidgetState, which sends Shown or Hidden widget events only once the
 * transition has settled and the visible state has actually changed. Separately, an overlay event
 * is tracked once per impression id while view-time tracking is on and the ad is showing.
 * StickyAdContent draws the ad, using colors from the home view model's slot config and an event
 * handler built from injected analytics locals.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.selrofen.feed.domain.models.view.FeedAdItem
import com.selrofen.feed.domain.models.view.SponsoredEventData
import com.selrofen.feed.presentation.commons.FeedLocals
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.AdWidgetEvent
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdSource
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FsSponsoredStickyAdView(
    sponsoredData: FeedAdItem,
    stickyAdCurrentState: Boolean,
    modifier: Modifier = Modifier,
    onIncrementViewTime: () -> Unit,
    homeViewModel: HomeViewModel,
    trackViewTime: Boolean,
    context: Context
) {
    val viewModel: FeedViewModel = koinViewModel()
    val overlayAdSponsoredEventData = SponsoredEventData(
        sponsoredData.id, sponsoredData.impressionId
    )
    // Created once with current and target both equal to the incoming flag, so a first composition
    // with the flag true shows the ad with no animation running.
    val state = remember {
        MutableTransitionState(stickyAdCurrentState).apply {
            targetState = stickyAdCurrentState // Ensure initial target matches
        }
    }

    // Later flag changes only move the target, and AnimatedVisibility animates currentState toward
    // it. For example, going from true to false plays the slide-out first, and only then does
    // currentState become false.
    LaunchedEffect(stickyAdCurrentState) {
        state.targetState = stickyAdCurrentState
    }


    HandleSponsoredOverlayWidgetState(
        state,
        trackViewTime,
        sponsoredData,
        viewModel,
        overlayAdSponsoredEventData
    )

    val feedEventListener: FeedEventListener = koinInject()

    val coroutineScope = rememberCoroutineScope()
    val component = FeedLocals.LocalAnalyticsManager.current
    val component1 = FeedLocals.LocalSecondaryAnalyticsManager.current
    val activityProvider = FeedLocals.LocalViewabilityManager.current

    // Rebuilt only when either analytics manager changes; a new context, listener, view model or
    // viewability provider on its own keeps the earlier handler.
    val adEventHandler = remember(component, component1) {
        createAdEventHandler(
            context, null,
            feedEventListener, homeViewModel, component, component1, activityProvider, coroutineScope
        )
    }
    // Holds the impression id last reported, so recompositions, or hiding and reshowing the same
    // ad, don't send a second overlay event for it.
    val lastTrackedSlotId = remember { mutableStateOf<String?>(null) }
    val currentState = state.currentState

    // Keyed on currentState rather than the target, so the event fires after the ad has finished
    // appearing, not when it is first asked to appear.
    LaunchedEffect(sponsoredData.impressionId, currentState, trackViewTime) {
        if (trackViewTime) {
            if (state.currentState) {
                if (lastTrackedSlotId.value != sponsoredData.impressionId) {
                    lastTrackedSlotId.value = sponsoredData.impressionId
                    viewModel.trackSponsoredOverlayEvent(overlayAdSponsoredEventData)
                }
            }
        }

    }

    val adSlotConfig = remember(homeViewModel) { homeViewModel.adSlotConfig() }
    val adLabelColor = colorResource(adSlotConfig.labelColorRes)
    val adButtonColor = colorResource(adSlotConfig.buttonColorRes)

    // Skip the enter animation when the ad is already shown
    val enterTransition = if (state.currentState) {
        EnterTransition.None
    } else {
        // The lambda returns the full height as the start offset, so the content begins one full
        // height below its place and slides up over 1000 ms.
        slideInVertically(animationSpec = tween(1000)) { it }
    }

    AnimatedVisibility(
        visibleState = state,
        enter = enterTransition,
        exit = slideOutVertically { it },
    ) {
        StickyAdContent(
            modifier = modifier,
            adLabelColor = adLabelColor,
            viewModel = viewModel,
            overlayAdSponsoredEventData = overlayAdSponsoredEventData,
            adEventHandler = adEventHandler,
            sponsoredData = sponsoredData,
            trackViewTime = trackViewTime,
            onIncrementViewTime = onIncrementViewTime,
            adButtonColor = adButtonColor
        )
    }
}

@Composable
fun HandleSponsoredOverlayWidgetState(
    visibleState: MutableTransitionState<Boolean>,
    trackViewTime: Boolean,
    sponsoredData: FeedAdItem,
    viewModel: FeedViewModel,
    overlayAdSponsoredEventData: SponsoredEventData
) {
    // Starts from the state's current value, so an ad already visible on first composition is not
    // reported as newly Shown.
    val prevVisible = remember { mutableStateOf(visibleState.currentState) }

    // snapshotFlow re-emits whenever isIdle or currentState changes. Because prevVisible is
    // remembered outside the effect, restarting on a trackViewTime change keeps the last settled
    // value.
    LaunchedEffect(visibleState, trackViewTime) {
        snapshotFlow {
            visibleState.isIdle to visibleState.currentState
        }.collect { (isIdle, currentState) ->
            // wait until the transition has settled
            if (!isIdle) return@collect

            // Shown requires trackViewTime but Hidden does not. For example, if the ad opens while
            // tracking is off, no event is sent, yet prevVisible still becomes true, so a later
            // close still sends Hidden.
            when {
                // fully opened
                currentState && trackViewTime -> {
                    if (!prevVisible.value) {
                        viewModel.sendWidgetEvent(
                            AdWidgetEvent.Shown(sponsoredData.id, AdFormat.Native, AdSource.DIRECT),
                            viewModel.screenName()
                        )
                    }
                }

                // fully closed
                !currentState -> {
                    if (prevVisible.value) {
                        viewModel.sendWidgetEvent(
                            AdWidgetEvent.Hidden(sponsoredData.id, AdFormat.Native, AdSource.DIRECT),
                            viewModel.screenName()
                        )
                    }
                }
            }

            // Updated after every settled emission, whichever branch ran or if none did.
            prevVisible.value = currentState
        }
    }
}
