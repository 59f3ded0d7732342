/*
 * Shows a sponsored ad widget in the feed and reacts when the ad is clicked. FsMobileAdWidget
 * hands the position and data to U.b, along with a lambda that draws FsGoogleAdContainer. The
 * container listens for ad events for one placement. On a click it logs analytics and records the
 * interaction source, and it may set a flag that brings up the unlock prompt. It draws the ad
 * through ContentRenderer inside a Box sized by the widget's size mode. It also adds an auto-next
 * handler, picked by whether the ad is a video.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.gestures.d
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.U
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.y0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.feed.domain.models.modifier.AdSizeMode
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.presentation.commons.LocalWidgetEventTracker
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.widgets.discrete.discreteWidgetSize
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsSource
import glance.internal.sdk.commons.analytics.InteractionSource
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.model.AdPlacement
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FsMobileAdWidget(
    position: Int,
    widgetData: AdWidgetData,
    modifier: Modifier,
) {
    U.b(position, widgetData) {
        FsGoogleAdContainer(position, widgetData, modifier)
    }
}

@Composable
private fun FsGoogleAdContainer(
    position: Int,
    widgetData: AdWidgetData,
    modifier: Modifier,
) {
    StickyAdVisibilityUpdater(true, OverlayAdStateOwner.SPONSORED)
    // This starts as AnalyticsSource(0) and is read on every click, but nothing in this file ever
    // replaces it.
    val glanceInteractionData = remember {
        mutableStateOf(AnalyticsSource(0))
    }
    // The current context must be an AppCompatActivity, or this cast throws. The view model is
    // scoped to that activity rather than to this widget.
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    val widgetEventTracker = LocalWidgetEventTracker.current
    val contextObj = koinInject<ContentRenderer>()
    val unlockPromptOnClick = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // Because remember has no keys, this is worked out once. A later widgetData with a different
    // ad type does not change which auto-next handler is used.
    val isAutoNextEnabled = remember { widgetData.viewData.ad.isVideo() }

    // With a Unit key this collector starts once and stops when the widget leaves composition. It
    // keeps the widgetData it captured at first composition.
    LaunchedEffect(Unit) {
        homeViewModel.adEvents(AdPlacement.HL_HOME_HORZ).collect { event ->
            if (event is AdEvent.Clicked) {
                widgetEventTracker?.track(
                    AnalyticsEvents.Ad.WidgetAnalyticsEvent(glanceInteractionData.value)
                )
                homeViewModel.interactionSourceState()
                    .publish(InteractionSource.Ads.CLICK)
                homeViewModel.setInteractionSource("gma_ads")
                val interaction = widgetData.viewData.interaction
                widgetEventTracker?.track(
                    AnalyticsEvents.Ad.InteractionEvent(interaction.analyticsData)
                )
                // A click may ask for an unlock before the ad is opened
                if (interaction.unlockOnClick && d.o(context)) {
                    // The shared unlockData is changed in place before the flag is raised, so the
                    // prompt reads the new source and session start time.
                    val unlockData = interaction.unlockData
                    unlockData.source = glanceInteractionData.value.source
                    unlockData.sessionStartTime = homeViewModel.sessionInfo().startTime
                    unlockPromptOnClick.value = true
                }
            }
        }
    }

    Box(
        when (widgetData.modifierData.sizeMode) {
            is AdSizeMode.Discrete -> modifier.discreteWidgetSize(false)
            is AdSizeMode.FullScreen -> modifier.fillMaxSize()
        }
    ) {
        contextObj.Render(
            position,
            widgetData.viewData,
            y0.e(Modifier.fillMaxSize(), widgetData.modifierData.contentPadding)
        )
    }
    // The dismiss callback clears the flag and hides the prompt until the next qualifying click.
    if (unlockPromptOnClick.value) {
        MobileAdUnlockInitiator(
            widgetData.viewData.interaction.unlockData,
            { unlockPromptOnClick.value = false }
        )
    }
    // Auto-next handling is added only when the data asks for it.
    if (widgetData.showAutoNext) {
        if (isAutoNextEnabled) {
            AutoNextMobileVideoAdHandler(position, widgetData)
        } else {
            AutoNextMobileStaticAdHandler(position, widgetData)
        }
    }
}
