/*
 * Builds a full-screen bundle feed. It copies the loaded paging snapshot into a local observable
 * list, splices speed-line items from the view model into that list, and shows the list in a
 * LazyColumn drawn over a cropped background image. The renderer draws each row and reports
 * failures through an error state. That state becomes one error widget, which is handed back to
 * every row. A shown event is routed on first composition, and the same list and list state go to
 * the lifecycle dispatcher and the scroll-state manager.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.selrofen.analytics.data.AnalyticsData
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.feed.FeedDrawables
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FsWidgetConverter
import com.selrofen.feed.domain.models.widgets.ICarouselWidgetConvertible
import com.selrofen.feed.domain.models.widgets.fullscreen.FsWidgetData
import com.selrofen.feed.presentation.events.EventBuilder
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.state.FeedScrollStateManager
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.AdStateResolver
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Renders a bundle feed over a background image, using the shared feed shell (see [FeedContent]).
 */
class BundleFeedScreenContent(
    val renderer: FeedRenderer
) : ScreenContent {

    @Composable
    override fun Render(
        pagingItems: LazyPagingItems<FeedWidget>,
        state: LazyListState,
        feedType: FeedType,
        loopStartIndex: Int,
        recomposerKeyUpdater: () -> Unit,
    ) {
        val context = LocalContext.current
        // Remembered without a key, so it keeps the feedType from the first composition even if a
        // later call passes a different one.
        val fsWidgetData = remember { FsWidgetData(feedType = feedType) }
        val viewModel: FeedViewModel = koinViewModel()
        val fsWidgetConverter = koinInject<FsWidgetConverter>()
        val error = remember { mutableStateOf<Throwable?>(null) }
        // Keyed on the stored throwable, so the error widget is rebuilt only when onError stores a
        // new error. With no error it stays null.
        val errorWidget = remember(error.value) {
            error.value?.let { fsWidgetConverter.obtainErrorWidget(context, it, feedType) }
        }
        // Reading the count here makes a change in loaded items recompose this function and re-key
        // the list and effect below.
        val itemCount = rememberUpdatedState(pagingItems.itemCount).value
        // Rebuilt from the paging snapshot whenever the item count changes.
        val renderWidgetList = remember(itemCount) {
            mutableStateListOf<FeedWidget>().apply {
                // The snapshot's items hold loaded widgets only. Any speed-line items spliced into
                // the previous list are lost when the count changes.
                addAll(pagingItems.itemSnapshotList.items)
            }
        }

        // Insert speed-line items right after the last widget of the same feed.
        LaunchedEffect(itemCount) {
            // The collector restarts with each new item count, so it always writes into the
            // current list. An empty batch is skipped because it has no feedId. With carousel
            // widgets of the batch's feed at indexes 2 and 5, the batch goes in at 6. If none
            // match, indexOfLast gives -1 and the batch goes in at index 0.
            viewModel.speedLineItems.filterNotNull().collect { newItems ->
                val feedId = newItems.firstOrNull()?.feedId ?: return@collect
                val iiIndex = renderWidgetList.indexOfLast { it is ICarouselWidgetConvertible && it.feedId == feedId }
                renderWidgetList.addAll(iiIndex + 1, newItems)
            }
        }

        // Keyed on Unit, so the shown event is sent once each time this content enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.routerRepository.route(
                EventBuilder.Shown(
                    AnalyticsData().apply {
                        sessionId = viewModel.getSessionId()
                        screenContext = AdStateResolver.fromFeedType(viewModel.currentFeedType).name
                        type = "SHOWN"
                    }
                )
            )
        }

        // The derived value reads the snapshot list, so padding is 0.dp while the list is empty
        // and 14.dp once it has widgets.
        val verticalPadding = remember(renderWidgetList.isNotEmpty()) {
            derivedStateOf { if (renderWidgetList.isEmpty()) 0.dp else 14.dp }
        }

        LazyListLifecycleDispatcher(
            state,
            feedType,
            renderWidgetList,
            ScrollType.FullScreen,
            recomposerKeyUpdater
        )

        Column {
            FeedContent(renderer = renderer)

            FeedScrollStateManager(state)

            Box(
                Modifier.background(ColorTokens.W)
            ) {
                // Drawn first inside the Box, so it fills the area behind the list that follows.
                CountBadge(
                    modifier = Modifier.fillMaxSize(),
                    drawable = FeedDrawables.bundle_bg,
                    contentScale = ContentScale.Crop,
                )

                LazyColumn(
                    state = state,
                    contentPadding = PaddingValues(vertical = verticalPadding.value),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // Rows come from renderWidgetList rather than pagingItems, so spliced items
                    // are shown. onError stores the failure, which rebuilds errorWidget for all
                    // rows.
                    items(count = renderWidgetList.size) { index ->
                        renderer.Render(
                            widget = renderWidgetList[index],
                            viewModel = viewModel,
                            pagingItems = pagingItems,
                            loopStartIndex = loopStartIndex,
                            fsWidgetData = fsWidgetData,
                            errorWidget = errorWidget,
                            onError = { error.value = it },
                        )
                    }
                }
            }
        }
    }
}
