package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrofen.feed.presentation.renderer.FeedRenderer

/** A bundle's feed (FsBundleFeedScreenContent's item): the bundle's glances in the full-screen list, one a screen, each
 * drawn by [renderer], with the bundle's footer (FsFeedScreenContent). */
@Composable
fun BundleFeedItem(renderer: FeedRenderer?) {
    val list = LocalFeedListData.current ?: return
    renderer ?: return
    val content = remember(renderer) { FsFeedScreenContent(renderer) }
    content.Render(list.feedData, list.listState, list.feedType, list.recomposerKey, list.onRecompose)
}
