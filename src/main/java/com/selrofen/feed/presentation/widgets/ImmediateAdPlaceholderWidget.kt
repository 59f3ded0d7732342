/*
 * Shows a feed ad slot that stays hidden until an ad arrives, then expands and fades it in.
 * ImmediateAdPlaceholder seeds its state with the view model's current ad and gives AdDataProvider
 * a remembered callback that overwrites that state. AdDataProvider collects the view model's ad
 * flow for the slot's position only while the latest fragment lifecycle event reports focus. The
 * injected WidgetRenderer draws whichever ad the state holds.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.fullscreen.ImmediateAdPlaceholderData
import com.selrofen.feed.presentation.commons.LocalFragmentLifeCycleFlow
import com.selrofen.feed.presentation.renderer.WidgetRenderer
import com.selrofen.feed.presentation.state.FragmentLifeCycleState
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.annotation.KoinExperimentalAPI

@Composable
fun AdDataProvider(
    widgetPosition: Int,
    onAdReceived: (FeedWidget) -> Unit
) {

    val fragmentLifeCycleEventFlow = LocalFragmentLifeCycleFlow.current
    val feedViewModel: FeedViewModel = koinViewModel()
    val canObserveAdData = remember { mutableStateOf(false) }

    LaunchedEffect(fragmentLifeCycleEventFlow) {
        fragmentLifeCycleEventFlow?.collect {
            // Only a focus change with focus turns observation on; a focus loss or any other event
            // turns it off. If no lifecycle flow is provided, the null check skips collecting, so
            // the ad flow is never observed.
            canObserveAdData.value = if (it is FragmentLifeCycleState.FocusChanged) it.hasFocus else false
        }
    }

    // Collect ad data flow
    if (canObserveAdData.value) {

        // Because this effect sits inside the if, losing focus removes it from composition and
        // cancels collection; regaining focus starts a new collection.
        LaunchedEffect(Unit) {

            feedViewModel.getAdFlow(widgetPosition).collect { ad ->
                onAdReceived(ad)
            }
        }
    }


}

@OptIn(KoinExperimentalAPI::class)
@Composable
fun ImmediateAdPlaceholder(
    widgetPosition: Int,
    widgetData: ImmediateAdPlaceholderData,
    modifier: Modifier
) {

    val renderer: WidgetRenderer = koinInject()
    val feedViewModel: FeedViewModel = koinViewModel()

    // Current ad state
    val adDataState = remember { mutableStateOf(feedViewModel.getCurrentAd()) }

// create stable callback
    val onAdReceived = remember { { ad: FeedWidget -> adDataState.value = ad } }

    // Observe ad data for the widget's position
    AdDataProvider(
        widgetPosition = widgetData.position,
        onAdReceived = onAdReceived
    )

    // The callback never sets null, so once an ad is shown the slot stays visible and later ads
    // replace it in place.
    AnimatedVisibility(
        visible = adDataState.value != null,
        enter = expandVertically(
            animationSpec = tween(600),
            expandFrom = Alignment.CenterVertically
        ) + fadeIn(animationSpec = tween(300)),
    ) {

        adDataState.value?.let {
            renderer.RenderWidget(
                widget = it,
                widgetPosition = widgetPosition,
                modifier = modifier,
                addSpacingAsPerWidgetType = false
            )
        }
    }

}
