/*
 * Shows one ad slot in a feed as a square box. FeedAdWidget wraps FeedAdContainer in a key, and
 * the container gets its HomeViewModel scoped to the hosting activity, so every ad slot in that
 * activity shares one view model. The container reads the ad state for its placement from that
 * view model, starts the load and collects ad events in one effect, then draws either a
 * placeholder text on failure or the loaded ad through the injected ContentRenderer.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.domain.models.widgets.AdWidgetData
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.renderer.NativeAdViewData
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.core.models.NativeAdRendererType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FeedAdWidget(
    position: Int,
    modifier: Modifier = Modifier,
    widgetData: AdWidgetData
) {
    // A change to either position or widgetData throws away the inner composition, so the
    // container's LaunchedEffect(Unit) restarts and loads the ad for the new placement.
    key(position, widgetData) {
        FeedAdContainer(
            widgetData = widgetData,
            modifier = modifier,
            position = position
        )
    }
}

@Composable
fun FeedAdContainer(
    widgetData: AdWidgetData,
    modifier: Modifier,
    position: Int
) {
    val placement = widgetData.placement
    // The context must be an AppCompatActivity, or this cast throws; scoping to the activity keeps
    // one view model across all ad slots.
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    // Reading value here recomposes the container each time the placement's ad state changes.
    val state = homeViewModel.adState(placement).collectAsState().value

    val contentRenderer = koinInject<ContentRenderer>()

    // Requests the ad for this placement once and keeps observing its events.
    LaunchedEffect(Unit) {

        // The load is started before collecting because collect suspends for as long as the effect
        // runs, so nothing after it would execute. Leaving and re-entering composition restarts
        // the effect and loads again.
        launch { homeViewModel.loadAd(placement).collect() }

        // This collection keeps running until the effect is cancelled, which happens when the
        // container leaves composition or its key changes.
        homeViewModel.adEvents(placement)
            .collect { event ->
                when (event.name) {
                    "Impression" -> {

                    }
                    else -> Unit
                }
            }
    }
    // With fillMaxWidth and aspectRatio(1f), the height matches the width, so a 360dp wide slot is
    // 360dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                color = MaterialTheme.colors.background,
                shape = MaterialTheme.shapes.medium
            )
            .clip(MaterialTheme.shapes.medium)
    ) {
        // States other than Failed (no ad) and Loaded draw nothing inside the box.
        when (state) {
            is AdState.Failed -> {
                // The placeholder names the placement, centred in the square.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    text = "Ad Widget ${widgetData.placement}",
                    color = MaterialTheme.colors.onPrimary
                )
            }
            is AdState.Loaded -> {
                val adData = (state as AdState.Loaded).ad
                // The loaded ad is paired with the FS_NATIVE_AD renderer type before it is passed
                // to the renderer.
                val nativeAdData = NativeAdViewData(
                    adData,
                    NativeAdRendererType.FS_NATIVE_AD
                )

                // fillMaxSize makes the rendered ad fill the whole square box.
                contentRenderer.render(
                    position = position,
                    data = nativeAdData,
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> Unit
        }
    }
}
