package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.domain.models.view.BundleViewData
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.home.data.models.nudge.NudgeAction
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.interaction.InteractionData3
import com.selrofen.feed.domain.models.view.ErrorViewData
import com.selrofen.feed.presentation.state.FeedInteractionEventHandler
import org.koin.compose.koinInject
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import com.selrofen.feed.presentation.state.FsFeedSnapIndexProvider
import com.selrofen.feed.presentation.state.trackListFocus
import com.selrofen.home.domain.resolver.ScrollType
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenWidgetData
import com.selrofen.feed.presentation.widgets.CaughtUpWidgetContainer
import glance.internal.sdk.config.FeedScreenType
import glance.render.sdk.config.ConfigValues
import glance.ui.sdk.utils.FeedTextProvider
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrofen.feed.domain.models.widgets.fullscreen.FsWidgetData
import com.selrofen.feed.presentation.commons.LocalLifecycleEventProvider
import com.selrofen.feed.presentation.widgets.FsLoaderWidget
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.map

/**
 * The full-screen feed's list (FeedList's content for [FeedType.FsFeed]): one widget a screen, each drawn by [renderer];
 * a scroll near the last loaded widget makes the paging load the next page, and the focused widget becomes the feed's
 * current one. A feed that ends its load with nothing to show draws the feed's error view, whose Retry goes through the
 * feed's listener (a retry event on the view model's interaction events) to the feed's interaction handler
 * (FeedInteractionEventHandlerImpl), which retries the list's paging; likes and dislikes reach it the same way. Offline,
 * such a feed (or one whose next page failed) shows the full-screen error widget (FsErrorView) after its glances instead,
 * whose Retry goes through the home's view model. While a page loads, the loader (FsLoaderWidget) shows after the glances. Otherwise a feed that ends shows the caught-up screen (CaughtUpWidget) after its glances. The home's swipe-up nudge (SwipeUpNudgeAnimView) shows over the list. A bundle's feed shows the bundle's footer (BundleGridFooterView).
 */
class FsFeedScreenContent(private val renderer: FeedRenderer) : ScreenContent {
    @Composable
    override fun Render(
        feedData: LazyPagingItems<FeedWidget>,
        listState: LazyListState,
        feedType: FeedType,
        recomposerKey: Int,
        onRecompose: () -> Unit,
    ) {
        // The focused glance (the most visible one, trackListFocus) is the feed's current one (FsFeedSnapIndexProvider).
        val snapIndex = remember { mutableIntStateOf(-1) }
        FsFeedSnapIndexProvider(snapIndex)
        val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
        trackListFocus(listState, feedData.itemSnapshotList.items, feedType, ScrollType.FullScreen) { _, index ->
            snapIndex.intValue = index
            // The home's nudge engine follows the focused glance (the swipe-up nudge's source counts a swipe past the first).
            homeViewModel.onNudgeAction(NudgeAction.HomeAction.IndexChanged(index))
            onRecompose()
        }
        // The feed's update events (a retry, a like, a dislike, an app's view state) go to the feed's interaction handler,
        // which applies them to the widgets the list has loaded.
        val viewModel: FeedViewModel = koinViewModel()
        val interactionHandler: FeedInteractionEventHandler = koinInject()
        LaunchedEffect(viewModel, feedData) {
            viewModel.feedInteractionEvents().collect { interactionHandler.onEvent(it, feedData) }
        }
        // An error screen's Retry (FsErrorView's, through the home's view model): the list loads again from the start.
        LaunchedEffect(homeViewModel, feedData) {
            homeViewModel.retries().collect { feedData.refresh() }
        }
        // The list's load states, as the view model keeps them (the loader's report names them).
        LaunchedEffect(viewModel, feedData.loadState) { viewModel.onLoadStatesChanged(feedData.loadState) }
        val connectivity: ConnectivityMonitor = koinInject()
        // Nothing to show: the load failed, or it ended (no next page) without a widget.
        val refresh = feedData.loadState.refresh
        val empty = feedData.itemCount == 0 && (refresh is LoadState.Error || (refresh is LoadState.NotLoading && feedData.loadState.append.endOfPaginationReached))
        // Offline, a load that failed or gave nothing shows the full-screen feed's error widget after the glances loaded,
        // until the next load (so that, back online, it retries).
        val append = feedData.loadState.append
        val offlineError = remember(refresh, append, feedData.itemCount) {
            (empty || append is LoadState.Error) && !connectivity.connectivityFlow.value
        }
        val caughtUp = !empty && !offlineError && append is LoadState.NotLoading && append.endOfPaginationReached
        // Its text: the config's for the online feed's caught-up screen, else the app's own (FeedTextProvider).
        val configValues: ConfigValues = koinInject()
        val context = LocalContext.current
        val caughtUpData = remember(configValues) {
            FullscreenWidgetData(FeedTextProvider(configValues, context).getFallbackText(FeedScreenType.ONLINE_CAUGHTUP, null)!!)
        }
        if (empty && !offlineError) {
            FeedErrorView(
                Modifier.fillMaxSize().wrapContentSize(),
                ErrorViewData(
                    stringResource(R.string.feed_error_title), stringResource(R.string.feed_error_subtitle),
                    stringResource(R.string.feed_error_retry), InteractionData3,
                ),
            )
            return
        }
        Box(Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                items(feedData.itemCount) { index ->
                    Box(Modifier.fillParentMaxSize()) {
                        feedData[index]?.let { FeedRenderer.InternalRender(index, it, recomposerKey, renderer) }
                    }
                }
                // A page loading (the first, or the next after the last glance): the loader (FsLoaderWidget) after the glances. Its
                // view resumes and pauses with the feed's page; it reports to the feed's tracker how long it showed.
                if (refresh is LoadState.Loading || append is LoadState.Loading) item {
                    val loader = remember(feedType) { FsWidgetData(feedType) }
                    CompositionLocalProvider(LocalLifecycleEventProvider provides pageLifecycleEvents()) {
                        Box(Modifier.fillParentMaxSize()) { FsLoaderWidget(feedData.itemCount, loader) }
                    }
                }
                // The feed's end (its last page loaded, no offline error): the caught-up screen (CaughtUpWidget) after the last glance;
                // as its view resumes with the page, it hides the sticky ad (StickyAdVisibilityUpdater).
                if (caughtUp) item {
                    CompositionLocalProvider(LocalLifecycleEventProvider provides pageLifecycleEvents()) {
                        Box(Modifier.fillParentMaxSize()) { CaughtUpWidgetContainer(feedData.itemCount, caughtUpData) }
                    }
                }
                if (offlineError) item {
                    // It retries as the device comes back online (a retry event, as FeedErrorView's Retry sends), or on its Retry.
                    FsErrorView(
                        feedData.itemCount, Modifier.fillParentMaxSize(),
                        ErrorViewData(
                            stringResource(R.string.feed_offline_title), stringResource(R.string.feed_offline_subtitle), null,
                            InteractionData3, showIcon = true, showAnimation = true,
                            errorDetail = (refresh as? LoadState.Error)?.error?.message, errorSource = "offline", screenName = feedType.typeName,
                        ),
                    )
                }
            }
            // A bundle's feed: the bundle's footer (its title) at the bottom; a tap sends the bundle's link as the item chosen.
            resolveFsBundleFeedData(feedType)?.let { bundle ->
                val footer = remember(bundle) { BundleViewData(bundle.title.orEmpty(), R.drawable.glance_ui_feed_ic_circle_arrow_right, bundle.url, bundle.id) }
                BundleGridFooterView(footer, Modifier.align(Alignment.BottomCenter), recomposerKey)
            }
            // The home's swipe-up nudge (its engine's swipe-up source says when): its animation over the feed.
            SwipeUpNudgeAnimView()
        }
    }
}

/** A full-screen item's view lifecycle: resumed while the feed's page is, paused otherwise. */
@Composable
private fun pageLifecycleEvents(): kotlinx.coroutines.flow.Flow<WidgetViewLifecycleEvent> {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    return remember(lifecycle) {
        lifecycle.currentStateFlow.map {
            if (it.isAtLeast(Lifecycle.State.RESUMED)) WidgetViewLifecycleEvent.ResumeEvent else WidgetViewLifecycleEvent.PauseEvent
        }
    }
}
