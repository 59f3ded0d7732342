/*
 * Shows one full-screen feed item as a cropped remote image, an optional second image from gifUrl
 * and an optional caption, and sends gestures on it to the feed and home view models. A single tap
 * passes through the feed view model with a callback that builds a creative tap interaction and
 * hands it to the event listener. A double tap sends Next nudge and auto-next events and scrolls
 * up; a long press sends Previous and scrolls down. SDK component data lives in remembered state,
 * is updated through the interaction's callback and mirrored to the home view model, and is read
 * on image load and on tap.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.selrofen.composable.repository.compose.widgets.RemoteImage
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.domain.models.interaction.CreativeTapInteraction
import com.selrofen.feed.domain.models.modifier.TextStyleData
import com.selrofen.feed.domain.models.view.FeedVideoItem
import com.selrofen.feed.presentation.commons.LocalEventTracker
import com.selrofen.feed.presentation.commons.LocalViewableViewEventsCollector
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.VerticalDirection
import com.selrofen.home.data.models.nudge.NudgeEvent
import com.selrofen.home.presentation.viewmodel.HomeViewModel

import glance.internal.sdk.commons.analytics.SdkComponentData

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Falls back to the ambient text style when the style data has no uiProperty.
 */
@Composable
private fun ImageWithText(modifier: Modifier, text: String, textData: TextStyleData) {
    Text(
        text,
        modifier,
        style = textData.uiProperty ?: LocalTextStyle.current,
        color = textData.color
    )
}

@Composable
fun FsGlanceImageView(
    index: Int,
    modifier: Modifier,
    glanceImageViewData: FeedVideoItem,
) {
    // Starts at SdkComponentData(0) and changes only through onSdkComponentDataChanged, so the
    // load callback and taps read whatever value was last pushed.
    val sdkComponentData = remember { mutableStateOf(SdkComponentData(0)) }
    val eventListener = koinInject<FeedEventListener>()
    val feedViewModel = koinViewModel<FeedViewModel>()
    // The home view model is shared with the hosting activity.
    val homeViewModel =
        koinViewModel<HomeViewModel>(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    val context = LocalContext.current
    val localEventTracker = LocalEventTracker.current
    val viewableEventsFlow = LocalViewableViewEventsCollector.current
    // Remembered without keys, so one lambda instance survives recompositions; it updates the
    // local state before forwarding to the home view model.
    val onSdkComponentDataChanged: (SdkComponentData) -> Unit = remember {
        { data ->
            sdkComponentData.value = data
            homeViewModel.onSdkComponentDataChanged(data)
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt when the index, item, tracker or viewable-events flow changes; other values are read
    // when a tap happens.
    val onCreativeImageTap: () -> Unit =
        remember(index, glanceImageViewData, localEventTracker, viewableEventsFlow) {
        {
            // A new interaction is built for each tap, capturing the SDK data value at that moment
            // plus the change callback so the listener can push updated data back.
            CreativeTapInteraction(
                index,
                glanceImageViewData,
                sdkComponentData.value,
                viewableEventsFlow,
                onSdkComponentDataChanged
            ).apply {
                // Inside launch, this is the coroutine scope, so this@apply is needed to pass the
                // interaction itself.
                coroutineScope.launch {
                    eventListener.onInteraction(this@apply, context, localEventTracker)
                }
            }
        }
    }
    GestureEventTracker()
    // Not remembered, so it is rebuilt on each recomposition; onNavigationTap runs at once, then
    // the three suspending calls run in order in one coroutine.
    val onDoubleTapHandler: (Offset) -> Unit = {
        feedViewModel.onNavigationTap(index, glanceImageViewData)
        coroutineScope.launch {
            homeViewModel.onNudgeEvent(NudgeEvent.UserAction.Next)
            feedViewModel.onAutoNextEvent(AutoNextEvent.Next)
            feedViewModel.scrollFeed(VerticalDirection.Up)
        }
    }
    val onLongPressHandler: (Offset) -> Unit = {
        feedViewModel.onNavigationTap(index, glanceImageViewData)
        coroutineScope.launch {
            homeViewModel.onNudgeEvent(NudgeEvent.UserAction.Previous)
            feedViewModel.onAutoNextEvent(AutoNextEvent.Previous)
            feedViewModel.scrollFeed(VerticalDirection.Down)
        }
    }
    // The view model receives the tap callback and decides whether to invoke it.
    val onTapHandler: (Offset) -> Unit = {
        feedViewModel.onCreativeTap(index, onCreativeImageTap)
    }
    Box(
        modifier = modifier.tapGesture(
            onDoubleTapHandler, onLongPressHandler, onTapHandler
        )
    ) {
        // Both images fill the Box; the base image always crops, and a successful load is reported
        // with the SDK data current at that time.
        RemoteImage(
            glanceImageViewData.imageUrl,
            Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            onSuccess = { homeViewModel.onCreativeLoaded(sdkComponentData.value) }
        )

        // Drawn after the base image so it sits on top, with scaling and colour filter taken from
        // the item's styling.
        glanceImageViewData.gifUrl?.also {
            RemoteImage(
                it,
                Modifier.matchParentSize(),
                contentScale = glanceImageViewData.imageStyling.contentScale,
                colorFilter = glanceImageViewData.imageStyling.colorFilter
            )
        }
        // Drawn last so it sits above both images, in the bottom-end corner over a gradient scrim.
        glanceImageViewData.text?.also {
            ImageWithText(
                modifier = Modifier
                    .gradientScrim(VerticalDirection.Up, 1.0f, 0.0f)
                    .align(alignment = Alignment.BottomEnd)
                    .padding(20.dp),
                text = it,
                textData = glanceImageViewData.textStyleData
            )
        }
    }
    // Pending tap work is cancelled once this view leaves composition.
    DisposableEffect(Unit) {
        // After cancellation any still-running nudge, scroll or interaction coroutine stops, and
        // later launches in this scope do not run.
        onDispose { coroutineScope.cancel() }
    }
}
