/*
 * Watches a paged feed and, once it has items and a widget event tracker is available, reports a
 * lock screen unlock and may open the first widget's interaction. FeedLoadObserver holds the
 * tracker in remembered state, fills it from the FeedViewModel flow and passes it down.
 * SecondLevelNavigator runs once both the tracker and a pending peek or second-level request
 * exist. It then consumes that request, asks resolveInteraction for the first widget's interaction
 * and forwards the result to the event listener.
 */
package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.U
import androidx.compose.foundation.text.o0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import androidx.paging.compose.LazyPagingItems

import com.selrofen.analytics.AnalyticsEvent.Widget.WidgetAnalyticsEvent
import com.selrofen.feed.domain.models.interaction.Interaction2
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.navigation.peek.PeekConfig
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.ui.sdk.navigation.PeekSessionDataStore

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.takeWhile

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FeedLoadObserver(list: LazyPagingItems<FeedWidget>) {
    // The `as` cast throws unless the composition is hosted directly in an AppCompatActivity.
    val lockscreenCtx =
        LocalContext.current as AppCompatActivity

    // Scoped to the activity, so this is the same HomeViewModel instance that other screens in the
    // activity get.
    val viewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = lockscreenCtx
    )
    val peekVM =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

    val vm2: FeedViewModel = koinViewModel(
        viewModelStoreOwner = peekVM,
    )
    // This starts from the tracker HomeViewModel already holds, which may be null, and survives
    // recompositions.
    val eventTracker = remember { mutableStateOf<WidgetEventTracker?>(viewModel.currentEventTracker()) }
    // If a different paging list instance arrives, the remembered state and effect inside are
    // discarded and started again.
    key(list) {
        // derivedStateOf recomposes this block only when the empty/non-empty result flips, not on
        // every itemCount change.
        val hasData = remember { derivedStateOf { list.itemCount > 0 } }
        if (hasData.value) {
            LaunchedEffect(Unit) {
                // Waits until the first tracker arrives, then reports the unlock
                vm2.eventTrackerFlow()
                    .takeWhile { eventTracker.value == null }
                    .collectLatest { widgetEventTracker ->
                        eventTracker.value = widgetEventTracker
                    }
                // This runs only after collection ends, which needs a later emission seen while
                // the tracker is already non-null. If the flow never gets there, the unlock event
                // is never sent.
                viewModel.lockScreenEvents().send("LS_UNLOCK")
            }
            // Reading eventTracker.value here makes this recompose once the flow fills the
            // tracker.
            SecondLevelNavigator(
                list = list,
                eventTracker = eventTracker.value,
            )
        }
    }
}

@Composable
fun SecondLevelNavigator(
    list: LazyPagingItems<FeedWidget>,
    eventTracker: WidgetEventTracker?,
) {
    val activity =
        LocalContext.current as AppCompatActivity

    val viewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = activity
    )
    val eventListener: FeedEventListener = koinInject()
    val ctx = LocalContext.current

    val peekNavController: PeekConfig = koinInject()
    val peekSessionDataStore: PeekSessionDataStore = koinInject()
    // Captured once at first composition; later changes to the requests do not change this flag.
    val isPeekActiveInCurrentSession =
        remember { mutableStateOf(peekNavController.isPeekRequested() || peekNavController.isSecondLevelRequested()) }
    val shouldDismiss by isPeekActiveInCurrentSession

    if (eventTracker != null && shouldDismiss) {
        // Keyed on Unit, this runs once each time the branch enters composition.
        LaunchedEffect(Unit) {
            val feedWidget = o0.g(list.itemSnapshotList, 0) as FeedWidget?
            val currentPeekSessionState = peekSessionDataStore.currentSession()
            val peek = currentPeekSessionState?.peek
            val peekAlreadyShown = if (currentPeekSessionState != null && peek != null) {
                U.e(peek, currentPeekSessionState.sessionKey)
            } else {
                null
            }
            // A missing session or peek yields null, which counts the same as false.
            val peekSessionAlreadyPresent = peekAlreadyShown == true
            // A peek request is checked before a second-level one. Each branch clears its own
            // request first so it is not handled again, and both resolve the same way.
            val interaction =
                if (peekNavController.isPeekRequested()) {
                    peekNavController.clearPeekRequest()
                    resolveInteraction(
                        feedWidget,
                        viewModel,
                        peekSessionAlreadyPresent,
                        eventTracker,
                    )
                } else if (peekNavController.isSecondLevelRequested()) {
                    peekNavController.clearSecondLevelRequest()
                    resolveInteraction(
                        feedWidget,
                        viewModel,
                        peekSessionAlreadyPresent,
                        eventTracker,
                    )
                } else {
                    null
                }

            interaction?.let {
                eventListener.onInteraction(
                    it,
                    ctx,
                    eventTracker,
                )
            }
        }
    }
    // When this leaves composition, the returned handler resets the flag to false.
    DisposableEffect(Unit) {
        ResetOnDispose(isPeekActiveInCurrentSession)
    }
}


/**
 * Only the first widget is considered, and only ArticleWidgetData or FullscreenCarouselWidget can
 * supply an interaction.
 */
fun resolveInteraction(
    feedWidget: FeedWidget?,
    viewModel: HomeViewModel,
    peekSessionAlreadyPresent: Boolean,
    eventTracker: WidgetEventTracker?,
): Interaction2? {
    val interaction = when (feedWidget) {
        is ArticleWidgetData -> feedWidget.display?.interaction
        is FullscreenCarouselWidget -> feedWidget.display?.interaction
        else -> null
    }
    // With autoTrigger false and no prior session the result is null. With autoTrigger null but a
    // session present, the interaction is still returned.
    val finalInteraction = if (interaction?.autoTrigger == true || peekSessionAlreadyPresent) {
        interaction?.let { i ->
            i.navigationRequest?.let {
                // The event is tracked before the payload fields below are changed.
                eventTracker?.track(WidgetAnalyticsEvent(it.analyticsSource))
                // These objects are changed in place, so the returned interaction carries the new
                // values.
                it.analyticsPayload?.apply {
                    source = "wallpaper"
                    trigger = "user"
                }
                it.ctaConfig?.apply {
                    source = "wallpaper"
                    trigger = "user"
                }
                it.unlockAnalyticsData?.apply {
                    sourceId = it.analyticsSource.id
                    sessionId = viewModel.sessionInfo().sessionId
                }
            }
            // The interaction is returned even when it has no navigationRequest.
            i
        }
    } else null
    return finalInteraction
}
