package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.home.domain.resolver.FeedType

/** The list that a feed's screen content is drawing (FeedContentBase provides it to the items it draws). */
class FeedListData(
    val feedData: LazyPagingItems<FeedWidget>,
    val listState: LazyListState,
    val feedType: FeedType,
    val recomposerKey: Int,
    val onRecompose: () -> Unit,
)

val LocalFeedListData = staticCompositionLocalOf<FeedListData?> { null }

/**
 * A feed's screen content in three parts: its item ([RenderFeedItem], drawn with [itemRenderer] over the list it is
 * given, [LocalFeedListData]), what it lays over the list ([FeedListContent]) and what it reports while on screen
 * ([TrackOnScreenVisible]).
 */
abstract class FeedContentBase(private val itemRenderer: FeedRenderer?) : ScreenContent {
    @Composable
    abstract fun RenderFeedItem(bundleItem: FeedRenderer?)

    @Composable
    abstract fun BoxScope.FeedListContent(state: LazyListState?, onScrollEnabledChange: (Boolean) -> Unit)

    @Composable
    abstract fun TrackOnScreenVisible()

    @Composable
    override fun Render(
        feedData: LazyPagingItems<FeedWidget>,
        listState: LazyListState,
        feedType: FeedType,
        recomposerKey: Int,
        onRecompose: () -> Unit,
    ) {
        CompositionLocalProvider(LocalFeedListData provides FeedListData(feedData, listState, feedType, recomposerKey, onRecompose)) {
            Box(Modifier.fillMaxSize()) {
                RenderFeedItem(itemRenderer)
                // The list draws no control that stops its scrolling.
                FeedListContent(listState) {}
            }
        }
        TrackOnScreenVisible()
    }
}
