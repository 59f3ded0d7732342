/*
 * Pushes sticky-ad visibility and its owner into the shared FeedViewModel each time the hosting
 * widget view resumes. Lifecycle events come from LocalLifecycleEventProvider, and only
 * ResumeEvent has an effect. The parameters are read through rememberUpdatedState, so new values
 * apply at the next resume without restarting collection. A change in nudge visibility does
 * restart collection. When the provider gives null, nothing is ever applied.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

import com.selrofen.feed.presentation.commons.LocalLifecycleEventProvider
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.OverlayAdStateOwner

import org.koin.androidx.compose.koinViewModel

@Composable
fun StickyAdVisibilityUpdater(
    shouldHideStickyAd: Boolean,
    stateOwner: OverlayAdStateOwner
) {
    val feedViewModel = koinViewModel<FeedViewModel>()
    val widgetViewLifecycleFlow =
        LocalLifecycleEventProvider.current

    val isComingUpNudgeVisible by feedViewModel.isComingUpNudgeVisible.collectAsState()
    // Lets the long-running collector read the latest argument without relaunching the effect.
    val currentShouldHideStickyAd by rememberUpdatedState(shouldHideStickyAd)
    val currentStateOwner by rememberUpdatedState(stateOwner)

    // A new flow or a toggled nudge cancels and relaunches collection, so the
    // isComingUpNudgeVisible value captured inside stays current. A toggle alone applies nothing
    // until a ResumeEvent is collected.
    LaunchedEffect(widgetViewLifecycleFlow, isComingUpNudgeVisible) {
        widgetViewLifecycleFlow?.collect { event ->
            when (event) {
                is WidgetViewLifecycleEvent.ResumeEvent -> {
                    // A visible coming-up nudge always hides the sticky ad and takes ownership
                    val (shouldHideStickyAd, stateOwner) = if (isComingUpNudgeVisible)
                        true to OverlayAdStateOwner.COMING_UP_NUDGE
                    else currentShouldHideStickyAd to currentStateOwner
                    // The flag is inverted: with the nudge visible this sends visible=false and
                    // COMING_UP_NUDGE. Otherwise shouldHideStickyAd=false sends visible=true with
                    // the caller's owner.
                    feedViewModel.setOverlayState(visible = !shouldHideStickyAd, stateOwner = stateOwner)
                }

                else -> Unit
            }
        }
    }
}
