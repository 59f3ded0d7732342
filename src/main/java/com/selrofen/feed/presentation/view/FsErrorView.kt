/*
 * Shows a full-screen feed error card and sends one "SHOWN" analytics event for each stretch of
 * time the card is visible, along with retry and reconnect handling. FsErrorView builds the UI
 * from ErrorViewData and wires the retry widget to HomeViewModel.retry. When the card has no
 * autoRetry, FsErrorView also fires the data's interaction whenever connectivity returns.
 * TrackErrorAnalyticsOnLifecycle resets the shared eventTracked flag on resume and calls
 * trackErrorShown on pause and on dispose. trackErrorShown reports only while that flag is false,
 * so a pause, a description tap and a reconnect in the same visible stretch produce a single
 * event.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.composable.repository.compose.VerticalSpacer
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.domain.models.view.ErrorViewData
import com.selrofen.feed.presentation.composeViews.ComposeViewLifecycle
import com.selrofen.feed.presentation.events.FeedAnalyticsEvent
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.view.ui.modifiers.applyFeedConfig
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.ErrorActionWidget
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.home.domain.resolver.feedTypeConfig
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.ui.sdk.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun FsErrorView(
    index: Int,
    modifier: Modifier,
    viewData: ErrorViewData,
) {
    val coroutineScope = rememberCoroutineScope()
    val eventListener = koinInject<FeedEventListener>()
    // The HomeViewModel is resolved against the hosting activity's store, which requires
    // LocalContext to be an AppCompatActivity, so retry() reaches the activity-wide instance.
    val viewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = (LocalContext.current as AppCompatActivity))
    val connectivityMonitor: ConnectivityMonitor = koinInject()
    val context = LocalContext.current
    val feedViewModel = koinViewModel<FeedViewModel>()
    // The shared once-per-visible-stretch guard: trackErrorShown flips it to true and the
    // lifecycle resume callback sets it back to false.
    val eventTracked = remember {
        mutableStateOf(false)
    }
    // Stays null unless the retry widget is clicked; whatever it holds when the SHOWN event fires
    // is recorded as the exit source.
    val exitSource = remember {
        mutableStateOf<String?>(null)
    }
    // Set on first composition and on each resume, so the SHOWN event reports the network type
    // from when the card appeared, not from when it was left.
    val deviceNetworkType = remember {
        mutableStateOf<DeviceNetworkType?>(null)
    }

    // exitSource is written before retry() so that a pause or dispose that follows still reports
    // RETRY.
    ErrorActionWidget(null, onClick = {
        exitSource.value = ExitSource.RETRY.name
        viewModel.retry()
    })

    // onPause runs on both lifecycle pause and disposal, but the eventTracked guard keeps that
    // pair from sending two SHOWN events.
    TrackErrorAnalyticsOnLifecycle(
        eventTracked = eventTracked,
        onResume = {
            deviceNetworkType.value = connectivityMonitor.networkType
        },
        onPause = {
            trackErrorShown(eventTracked, viewData, feedViewModel, exitSource.value, index, deviceNetworkType.value)
        }
    )

    Box(
        modifier = modifier
            .applyFeedConfig(feedViewModel.feedModifierFlow())
            .background(
                brush = Brush.linearGradient(
                    listOf(ColorTokens.gradientStart, ColorTokens.gradientMiddle, ColorTokens.gradientEnd)
                )
            )
            .semantics(mergeDescendants = true) {
                // Descendants are merged into one accessibility node whose description is the
                // title, or empty when the title is null.
                contentDescription = viewData.title.orEmpty()
            }
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .wrapContentSize()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The flags are nullable, and comparing with true treats null as false; showAnimation
            // below works the same way.
            if (viewData.showIcon == true) {
                CountBadge(
                    modifier = Modifier.fillMaxWidth(0.35f).wrapContentHeight(),
                    icon = R.drawable.ic_all_caughtup_online,
                    backgroundColor = Color.Transparent
                )
            }

            VerticalSpacer(32.dp)
            Text(
                text = viewData.title.orEmpty(),
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2.copy(fontWeight = FontWeight.SemiBold)
            )
            if (viewData.showAnimation == true) {
                VerticalSpacer(32.dp)
                LottieAnimView(
                    modifier = Modifier.wrapContentSize(),
                    rawRes = R.raw.network_animation
                )
            }
            if (viewData.subtitle != null) {
                VerticalSpacer(20.dp)
                Text(
                    text = viewData.subtitle,
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            viewData.description?.let {
                VerticalSpacer(16.dp)
                Text(
                    text = it,
                    modifier = Modifier
                        .border(BorderStroke(1.dp, Color(0x78FFFFFF)), RoundedCornerShape(5.dp))
                        .padding(15.dp, 10.dp)
                        .clickable {
                            // A tap does nothing without interactionData; with it, SHOWN is
                            // reported first if still pending, then the interaction runs in the
                            // composable's coroutine scope.
                            viewData.interactionData?.let { interactionData ->
                                trackErrorShown(eventTracked, viewData, feedViewModel, exitSource.value, index, deviceNetworkType.value)
                                coroutineScope.launch {
                                    eventListener.onInteraction(interactionData, context, null)
                                }
                            }
                        },
                    style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            VerticalSpacer(56.dp)
        }
    }

    // Keyed on Unit, so it starts once for as long as the view stays composed. Each true emission
    // from connectivityFlow repeats the whole reconnect sequence, while offline emissions are
    // ignored.
    LaunchedEffect(Unit) {
        if (viewData.autoRetry == true) return@LaunchedEffect
        connectivityMonitor.connectivityFlow.collect { isConnected ->
            if (!isConnected) return@collect
            viewData.interactionData?.let {
                // auto click event once the device is back online
                trackErrorShown(eventTracked, viewData, feedViewModel, exitSource.value, index, deviceNetworkType.value)
                // This mutates the same analyticsData object that trackErrorShown filled just
                // before, so fields such as errorDetail and index carry over and only eventName,
                // typeName and parentImpressionId are overwritten for the ErrorRetry event.
                viewData.analyticsData.apply {
                    eventName = "RETRY_AUTO_ONLINE_FEED"
                    typeName = feedTypeConfig(feedViewModel.currentFeedType()).analyticsSource
                    parentImpressionId = resolveFsBundleFeedData(feedViewModel.currentFeedType())?.parentImpressionId
                    feedViewModel.feedTracker().track(FeedAnalyticsEvent.ErrorRetry(this))
                }
                eventListener.onInteraction(it, context, null)
            }
        }
    }
}

/**
 * Calls onResume at first composition and on every lifecycle resume, resetting eventTracked each
 * time, and calls onPause on lifecycle pause and when leaving composition.
 */
@Composable
fun TrackErrorAnalyticsOnLifecycle(
    eventTracked: MutableState<Boolean>,
    onResume: () -> Unit,
    onPause: () -> Unit
) {
    // Fills the resume-time state on first composition without waiting for a lifecycle resume
    // callback.
    LaunchedEffect(Unit) {
        onResume()
    }
    ComposeViewLifecycle(
        onResume = {
            eventTracked.value = false
            onResume()
        },
        onPause = {
            onPause()
        }
    )
    // Disposal counts as leaving the screen, so a card scrolled away or removed still reports
    // SHOWN if it has not done so yet.
    DisposableEffect(Unit) {
        onDispose { onPause() }
    }
}

/**
 * Reports the error card once per eventTracked cycle by writing the event fields into
 * errorViewData.analyticsData in place and tracking ErrorShown with that object; later calls
 * return without effect until the flag is reset.
 */
fun trackErrorShown(
    eventTracked: MutableState<Boolean>,
    errorViewData: ErrorViewData,
    viewModel: FeedViewModel,
    exitSource: String?,
    index: Int,
    networkType: DeviceNetworkType?
) {
    val feedType = viewModel.currentFeedType()
    if (!eventTracked.value) {
        eventTracked.value = true
        errorViewData.analyticsData.apply {
            eventName = "SHOWN"
            // The detail is capped at 100 characters, so a 250-character message keeps its first
            // 100, and null stays null.
            errorDetail = errorViewData.errorDetail?.take(100)
            errorCode = errorViewData.errorSource
            pages = viewModel.itemCount()
            // When resolveFsBundleFeedData returns null for the current feed type, both feedId and
            // parentImpressionId are left null.
            feedId = resolveFsBundleFeedData(feedType)?.id
            typeName = feedTypeConfig(feedType).analyticsSource
            parentImpressionId = resolveFsBundleFeedData(feedType)?.parentImpressionId
            this.index = index
            screenName = errorViewData.screenName
            this.networkType = networkType
            this.exitSource = exitSource
            viewModel.feedTracker().track(FeedAnalyticsEvent.ErrorShown(this))
        }
    }
}
