/*
 * Shows an InMobi banner inside Compose through AndroidView. The listener built in the view
 * factory writes a held click into clickAction. While that state is non-null,
 * MobileAdUnlockInitiator is shown, and a finished unlock lets the click proceed and then clears
 * it. Toggling forceRedraw rebuilds the native view, and releasing the old view drops any held
 * click.
 */
package com.selrofen.feed.presentation.view.ads.inmobi

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.feed.presentation.widgets.MobileAdUnlockInitiator
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.inmobi.ads.containers.ClickAction
import glance.mobile.ads.R
import glance.mobile.ads.core.inmobi.InMobiAdContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Color resource used when the ad style gives no background color.
 */
@JvmField
val DefaultBackgroundColor = R.color.glance_black

@Composable
fun InMobiBannerAdContentView(modifier: Modifier, viewData: AdViewData) {

    val adContent = viewData.adContent
    // Only InMobi content can build the banner view, so any other content type renders nothing.
    if (adContent !is InMobiAdContent) return

    val coroutineScope = rememberCoroutineScope()
    val clickAction = remember { mutableStateOf<ClickAction?>(null) }
    // The view model is scoped to the hosting activity, and the cast throws if the context is not
    // an AppCompatActivity.
    val homeViewModel = koinViewModel<HomeViewModel>(
        viewModelStoreOwner = LocalContext.current as AppCompatActivity
    )
    val forceRedraw = remember { mutableStateOf(false) }
    // Captured once on first composition, so this holds the screen this view was first shown on.
    val currentScreen = remember {
        homeViewModel.getNavigationState().currentScreen
    }

    // Redraws the ad when navigation comes back to the screen this view was first shown on
    LaunchedEffect(homeViewModel.getNavigationState().currentScreen) {
        // The effect also runs on first composition, when the screens match, so forceRedraw flips
        // once at start.
        if (currentScreen == homeViewModel.getNavigationState().currentScreen) {
            forceRedraw.value = !forceRedraw.value
        }
    }
    val backgroundColor = remember(viewData.adStyle) {
        viewData.adStyle?.backgroundColor ?: DefaultBackgroundColor
    }

    // The ad view is recreated whenever forceRedraw toggles
    key(forceRedraw.value) {
        // The handler shares the clickAction state, so storing a click recomposes this function
        // and shows the unlock step.
        AndroidView(
            factory = { context ->
                val clickActionHandler = ClickActionHandler(context, clickAction, viewData, homeViewModel)
                adContent.createBannerAdView(context, clickActionHandler)
            },
            modifier = modifier
                .background(color = colorResource(id = backgroundColor)),
            onRelease = { clickAction.value = null }
        )
    }

    // A non-null value means a click is waiting for the unlock to finish.
    if (clickAction.value != null) {
        MobileAdUnlockInitiator(
            unlockAnalyticsData = viewData.unlockInfo.analyticsData,
            onUnlockInitiated = {} ,
            onUnlock = {
                // Proceeds with the pending ad click after a short delay
                coroutineScope.launch {
                    delay(200)
                    // The safe call skips the step if a redraw cleared the held click during the
                    // 200 ms wait, and resetting to null removes the initiator.
                    clickAction.value?.proceed()
                    clickAction.value = null
                }
            }
        )
    }
}
