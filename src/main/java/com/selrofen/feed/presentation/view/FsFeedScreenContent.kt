package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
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

/**
 * The full-screen feed's list (FeedList's content for [FeedType.FsFeed]): one widget a screen, each drawn by [renderer];
 * a scroll near the last loaded widget makes the paging load the next page, and the focused widget becomes the feed's
 * current one. An empty feed leaves the list empty.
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
        trackListFocus(listState, feedData.itemSnapshotList.items, feedType, ScrollType.FullScreen) { _, index ->
            snapIndex.intValue = index
            onRecompose()
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            items(feedData.itemCount) { index ->
                Box(Modifier.fillParentMaxSize()) {
                    feedData[index]?.let { FeedRenderer.InternalRender(index, it, recomposerKey, renderer) }
                }
            }
        }
    }
}
