package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.home.domain.resolver.FeedType

/**
 * The full-screen feed's list (FeedList's content for [FeedType.FsFeed]): one widget a screen, each drawn by [renderer];
 * a scroll near the last loaded widget makes the paging load the next page. An empty feed leaves the list empty.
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
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            items(feedData.itemCount) { index ->
                Box(Modifier.fillParentMaxSize()) {
                    feedData[index]?.let { FeedRenderer.InternalRender(index, it, recomposerKey, renderer) }
                }
            }
        }
    }
}
