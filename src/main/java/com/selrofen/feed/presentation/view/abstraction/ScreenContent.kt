package com.selrofen.feed.presentation.view.abstraction

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.home.domain.resolver.FeedType

/**
 * Draws a feed type's list (FeedList looks it up by the feed type's name): the paged widgets in [listState];
 * [recomposerKey] changes with each scroll step, [onRecompose] asks for the next one.
 */
interface ScreenContent {
    @Composable
    fun Render(
        feedData: LazyPagingItems<FeedWidget>,
        listState: LazyListState,
        feedType: FeedType,
        recomposerKey: Int,
        onRecompose: () -> Unit,
    )
}
