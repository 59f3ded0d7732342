/*
 * Renders a full-screen vertical video feed. On first composition it loads cart data and videos,
 * then shows a loader, an error screen with retry, or a vertical pager, depending on the feed view
 * model's UI state. Each page extracts a first-frame bitmap, hosts FullScreenVideoPlayer with a
 * tap-driven play icon overlay, and sits inside a mute/unmute engagement event. A snapshotFlow on
 * the pager's scroll state sets a shared scrolled flag and reports settled pages, and that flag
 * together with a one-element page array drives a per-page scroll event. Two impression events
 * surround the pager, and the second fires each time the shared isLoading flag turns true.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package com.shop.video.feed.impl.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.shop.common.api.ProductActions
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.videoFirstFrame
import com.shop.common.ui.widget.common.ErrorScreen
import com.shop.common.ui.widget.common.LoaderScreen
import com.shop.common.ui.widget.common.UiState
import com.shop.common.ui.widget.events.TrackEngagementEvent
import com.shop.common.ui.widget.events.TrackImpressionEvent
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.addEventProperty
import com.shop.common.ui.widget.events.markTracked
import com.shop.common.ui.widget.events.triggerLogging
import com.shop.video.feed.impl.FullVideoFeedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun VerticalVideoPager(
    actions: ProductActions,
    modifier: Modifier = Modifier,
    sharedViewModel: SharedViewModel,
    requestProductId: String?
) {
    // Holds the collected isLoading state and is only used as the key of the last LaunchedEffect,
    // so every change of isLoading restarts that effect.
    val isWebViewClosed = sharedViewModel.isLoading.collectAsState()
    // Set to true once any scroll begins and never reset here; it gates the video_scrolled event
    // so the initially shown page is not logged as a scroll.
    val isVideoScrolled = remember { mutableStateOf(false) }
    val pagerState = rememberPagerState()
    // A remembered one-element array rather than a state, so writing to it inside the tracking
    // block does not trigger recomposition; it holds the page last logged as scrolled to, starting
    // at 0.
    val currentSelectedPage = remember { intArrayOf(0) }
    val cartDetails by sharedViewModel.cartDetails.collectAsState()

    // A constant key makes this effect run once when the composable enters composition and not on
    // recomposition; the "key" effect below works the same way.
    LaunchedEffect("init") {
        sharedViewModel.getCartData()
    }

    // The view model is resolved against the root scope of the isolated Koin instance.
    val fullVideoFeedViewModel: FullVideoFeedViewModel =
        koinViewModel(scope = IsolatedKoinContext.koin.scopeRegistry.rootScope)
    val uiState by fullVideoFeedViewModel.uiState.collectAsState()

    LaunchedEffect("key") {
        fullVideoFeedViewModel.loadVideos(requestProductId)
    }

    // Marks the feed as scrolled and reports the settled page once scrolling stops
    LaunchedEffect(
        pagerState, block = {
            snapshotFlow { pagerState.isScrollInProgress }
                .collectLatest { isScrollInProgress ->
                    if (isScrollInProgress) {
                        // collectLatest cancels the running block when a new value arrives, so
                        // this flag is set as soon as dragging or flinging starts.
                        isVideoScrolled.value = true
                    }
                    if (!isScrollInProgress) {
                        // If scrolling restarts within these 100 ms the delay is cancelled, so
                        // onPageChanged is skipped for a page passed through briefly; for example,
                        // stopping on page 2 and swiping again after 50 ms reports nothing for
                        // page 2.
                        @Suppress("MagicNumber") delay(100)
                        // Runs only after scrolling has stopped and the delay has passed, so
                        // currentPage is the settled page.
                        fullVideoFeedViewModel.onPageChanged(pagerState.currentPage)
                    }
                }
        }
    )

    TrackImpressionEvent(
        context = "video_feed",
        action = "video_card_viewed",
        sessionId = sharedViewModel.generateSessionId(),
        source = sharedViewModel.pageName,
        content = {
            addEventParam("utm_src", sharedViewModel.utmSource)
            addEventParam("user_id", sharedViewModel.cartId)
            addEventParam("gp_id", sharedViewModel.deviceId)
            addEventParam("utm_medium", sharedViewModel.utmMedium)
            addEventParam("glanceId", sharedViewModel.utmMedium)
            addEventParam("card_source", sharedViewModel.cardSource)
            addEventParam("product_id", requestProductId ?: "")
            LaunchedEffect("impressionEvent") {
                // Setting pageName to "video_feed" here means that events composed after this
                // effect has run use it as their source, while arguments read earlier in the same
                // composition keep the previous value.
                markTracked()
                sharedViewModel.pageName = "video_feed"
            }
        }
    )

    // Any UiState other than the three handled falls through to else and draws nothing, but the
    // back handler and the trailing impression event below are still composed.
    when (val state = uiState) {
        is UiState.Loading -> {
            LoaderScreen()
        }

        is UiState.Error -> {
            // Retrying reloads with the same requestProductId.
            ErrorScreen(onRefresh = { fullVideoFeedViewModel.loadVideos(requestProductId) })
        }

        is UiState.Success -> {
            // The page list is read from the view model property rather than from the Success
            // state, and the pager's page count equals its size.
            val videoFeedList = fullVideoFeedViewModel.videoFeedList
            VerticalPager(
                count = videoFeedList.size, modifier = modifier, state = pagerState,
                flingBehavior = com.google.accompanist.pager.PagerDefaults.flingBehavior(
                    state = pagerState
                )
            ) { page ->
                if (videoFeedList.isEmpty()) {
                    // This guard keeps an empty list from being indexed.
                    return@VerticalPager
                }
                val videoFeeds = videoFeedList[page]

                // Each page keeps its own bitmap, which starts as null and is filled once the
                // first frame has been extracted.
                @Suppress("MagicNumber") val bitmap: MutableState<ImageBitmap?> =
                    remember { mutableStateOf(null) }
                // Missing media or product data becomes an empty string, so the tracking keys
                // below still get a value.
                val videoUrl: String = videoFeeds.media?.url ?: ""
                val productId: String = videoFeeds.product?.productId?.toString() ?: ""
                // Keyed on the URL so the frame is extracted again if this page shows a different
                // video; a null frame leaves the bitmap unchanged.
                LaunchedEffect(key1 = videoUrl) {
                    val frame = videoFirstFrame(videoUrl)
                    if (frame != null) {
                        bitmap.value = frame.asImageBitmap()
                    }
                }
                // Controls the centered play icon; the player callbacks below switch it on and
                // off.
                val pauseButtonVisibility = remember {
                    mutableStateOf(false)
                }
                // Shared properties are added at composition; onMuteStatusChanges appends
                // video_url, product_id and final_state and then calls triggerLogging.
                TrackEngagementEvent(
                    context = "video_feed",
                    eventType = "click",
                    action = "mute_unmute",
                    sessionId = sharedViewModel.sessionId,
                    source = sharedViewModel.pageName,
                    content = {
                        addEventProperty("utm_src", sharedViewModel.utmSource)
                        addEventProperty("user_id", sharedViewModel.cartId)
                        addEventProperty("gp_id", sharedViewModel.deviceId)
                        addEventProperty("utm_medium", sharedViewModel.utmMedium)
                        addEventProperty("glanceId", sharedViewModel.utmMedium)
                        addEventProperty("card_source", sharedViewModel.cardSource)
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(Color.White)
                        ) {
                            // Both alignment modifiers are built from the caller's modifier, so
                            // anything the caller passes also applies to these children as well as
                            // to the pager.
                            val topModifier = modifier.align(Alignment.TopCenter)
                            val bottomModifier = modifier.align(Alignment.BottomCenter)
                            // onPlayerClick records whether the player was playing before the
                            // toggle and then inverts playWhenReady: tapping a playing video
                            // pauses it and shows the icon, and tapping a paused one resumes it
                            // and hides the icon. In onMuteStatusChanges a null status counts as
                            // unmuted, and final_state is "mute" only for true.
                            FullScreenVideoPlayer(
                                topModifier = topModifier,
                                modifier = bottomModifier,
                                actions = actions,
                                viewModel = fullVideoFeedViewModel,
                                sessionId = sharedViewModel.sessionId,
                                sharedViewModel = sharedViewModel,
                                bitmap = bitmap,
                                videoFeeds = videoFeeds,
                                pagerState = pagerState,
                                page = page,
                                onPlayerClick = {
                                    pauseButtonVisibility.value = it.isPlaying
                                    it.playWhenReady = !it.isPlaying
                                },
                                hidePauseButton = {
                                    pauseButtonVisibility.value = false
                                },
                                onVisibilityStateChange = {
                                    pauseButtonVisibility.value = false
                                },
                                onMuteStatusChanges = { isMuted ->
                                    fullVideoFeedViewModel.isMuted.value = isMuted ?: false
                                    val videoUrl = videoFeeds.media?.url ?: ""
                                    addEventProperty("video_url", videoUrl)
                                    addEventProperty("product_id", productId)
                                    val finalState = if (isMuted == true) "mute" else "unmute"
                                    addEventProperty("final_state", finalState)
                                    triggerLogging()
                                }
                            )

                            // Reading the state here subscribes this scope, so AnimatedVisibility
                            // is recomposed when visibility changes.
                            val isPauseButtonVisible = pauseButtonVisibility.value
                            // The enter spring with a damping ratio of 0.5 overshoots while
                            // shrinking from 1.5x to normal size, and the exit scales out over 150
                            // ms.
                            AnimatedVisibility(
                                visible = isPauseButtonVisible,
                                modifier = Modifier.align(Alignment.Center),
                                enter = scaleIn(
                                    animationSpec = spring(dampingRatio = 0.5f),
                                    initialScale = 1.5f
                                ),
                                exit = scaleOut(
                                    animationSpec = tween(durationMillis = 150)
                                )
                            ) {
                                Icon(
                                    Icons.Filled.PlayArrow, contentDescription = "Stop",
                                    tint = Color(0xFF252020),
                                    modifier = Modifier.size(30.dp)
                                )
                            }

                            // Composed last in the Box, so it is drawn above the player and the
                            // icon.
                            FullVideoTopView(
                                actions,
                                cartDetails, sharedViewModel = sharedViewModel
                            )
                        }
                    }
                )
                // The pager can compose neighbouring pages, so only the page equal to currentPage
                // logs, and only after the user has scrolled at least once.
                if (isVideoScrolled.value && pagerState.currentPage == page) {
                    TrackEngagementEvent(
                        context = "video_feed",
                        eventType = "click",
                        action = "video_scrolled",
                        sessionId = sharedViewModel.sessionId,
                        source = sharedViewModel.pageName,
                        content = {
                            addEventProperty("utm_src", sharedViewModel.utmSource)
                            addEventProperty("product_id", productId)
                            addEventProperty("user_id", sharedViewModel.cartId)
                            addEventProperty("gp_id", sharedViewModel.deviceId)
                            addEventProperty(
                                "utm_medium", sharedViewModel.utmMedium
                            )
                            addEventProperty("glanceId", sharedViewModel.utmMedium)
                            addEventProperty(
                                "card_source", sharedViewModel.cardSource
                            )
                            if (currentSelectedPage[0] + 1 == pagerState.currentPage) {
                                // The last logged page is compared with the current one. For
                                // example, with a stored 3 and a current 4 this logs next_swipe
                                // with position "5", because positions are 1-based. A jump of more
                                // than one page logs without direction, position or URL.
                                addEventProperty("scrolled_position", "next_swipe")
                                addEventProperty(
                                    "position", "${page.plus(1)}"
                                )
                                addEventProperty("video_url", videoUrl)
                            } else if (currentSelectedPage[0] - 1 == pagerState.currentPage) {
                                // This is the mirror case: with a stored 4 and a current 3 it logs
                                // previous_swipe with position "4".
                                addEventProperty(
                                    "scrolled_position",
                                    "previous_swipe"
                                )
                                addEventProperty(
                                    "position", "${page.plus(1)}"
                                )
                                addEventProperty("video_url", videoUrl)
                            }
                            triggerLogging()
                            currentSelectedPage[0] = pagerState.currentPage
                        }
                    )
                }
            }
        }

        else -> {}
    }

    // Back presses are intercepted only while sharedViewModel.isInitialized is true, and they are
    // routed to actions.onBack.
    BackHandler(sharedViewModel.isInitialized) {
        actions.onBack()
    }
    // The effect below runs whenever isLoading changes. When it finds isLoading true, it logs with
    // the current pageName as source_page and then resets the flag. That reset changes the key and
    // restarts the effect, which then finds false and does nothing, so the event fires at most
    // once for each transition to true.
    TrackImpressionEvent(
        context = "video_feed",
        action = "video_card_viewed",
        sessionId = sharedViewModel.generateSessionId(),
        source = sharedViewModel.pageName,
        content = {
            addEventParam("utm_src", sharedViewModel.utmSource)
            addEventParam("user_id", sharedViewModel.cartId)
            addEventParam("gp_id", sharedViewModel.deviceId)
            addEventParam("utm_medium", sharedViewModel.utmMedium)
            addEventParam("glanceId", sharedViewModel.utmMedium)
            addEventParam("card_source", sharedViewModel.cardSource)
            addEventParam("product_id", requestProductId ?: "")
            LaunchedEffect(
                isWebViewClosed.value, block = {
                    if (sharedViewModel.isLoading.value) {
                        addEventParam("source_page", sharedViewModel.pageName)
                        markTracked()
                        // Resetting the shared flag here stops the next restart of this effect
                        // from logging the same impression again.
                        sharedViewModel.isLoading.value = false
                    }
                }
            )
        }
    )
}
