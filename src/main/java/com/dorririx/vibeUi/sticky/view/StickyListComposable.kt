/*
 * Shows sticky items in a horizontally scrolling row and moves that row forward on a timer.
 * StickyListComposable draws each item with the list style and passes its click and delete
 * callbacks through. It then hands its own remembered row state to AutoScrollTimer. The timer loop
 * runs inside a LaunchedEffect keyed on a constant, so it starts once and reads the enable and
 * creator-view flags only at that start.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorririx.common.extentions.LottieExt
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.view.style.StickyStyle
import kotlinx.coroutines.delay

@Composable
fun AutoScrollTimer(
    listState: LazyListState,
    isAutoScrollEnable: Boolean,
    listSize: () -> Int,
    onScrolledListener: (() -> Unit)?,
    creatorViewEnabled: Boolean
) {
    // Read on every tick, so items added after the first composition are scrolled to.
    val lastIndex = rememberUpdatedState(listSize)
    // Every 5 seconds: jump to the end in creator view, otherwise advance by one item.
    LaunchedEffect(true) {
        // With auto-scroll off, the effect ends here and no loop is ever started.
        if (!isAutoScrollEnable) return@LaunchedEffect
        while (true) {
            if (creatorViewEnabled) {
                delay(5000)
                // Skips the tick while a scroll, such as a user drag, is in progress. With 5 items
                // the last index is 4, so from first visible 2 it jumps straight to 4. An empty
                // list gives -1, so it never scrolls.
                if (!listState.isScrollInProgress && listState.firstVisibleItemIndex < lastIndex.value()) {
                    listState.scrollToItem(lastIndex.value(), 0)
                    onScrolledListener?.invoke()
                }
            } else {
                delay(5000)

                // Needs one index to spare: with 5 items it steps 0→1→2→3 and then stops, since 3
                // + 1 is not below 4.
                if (!listState.isScrollInProgress && listState.firstVisibleItemIndex + 1 < lastIndex.value()) {
                    listState.scrollToItem(listState.firstVisibleItemIndex + 1, 0)
                    // Invoked here only after the timer's own jump, not for every change of
                    // position.
                    onScrolledListener?.invoke()
                }

            }
        }
    }
}


@Composable
fun StickyListComposable(
    modifier: Modifier,
    onDeleteClick: (item: StickyItem) -> Unit,
    modelList: List<StickyItem>,
    zoomLevel: ZoomLevel,
    lottieExt: LottieExt,
    isStickyDeletionEnabled: Boolean,
    isAutoScrollEnable: Boolean,
    onReactionClickListener: ((item: StickyItem?) -> Unit)?,
    onScrolledListener: (() -> Unit)?,
    listState: LazyListState = rememberLazyListState(),
    creatorViewEnabled: Boolean
) {
    val state = rememberLazyListState()
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(44.dp), verticalAlignment = Alignment.CenterVertically,
        state = state, contentPadding = PaddingValues(horizontal = 24.dp),
        modifier = modifier.fillMaxWidth()
    ) {
        itemsIndexed(modelList) { _, item ->
            stickyComposable(
                style = StickyStyle.ListStickyStyle,
                item = item,
                zoomLevel = zoomLevel,
                lottieExt = lottieExt,
                onClickListener = onReactionClickListener,
                onDeleteIconClickListener = onDeleteClick,
                isDeletionEnabled = isStickyDeletionEnabled,
            )
        }

    }
    // Passes the last index, not the count, and the lambda reads the current modelList on each
    // call.
    AutoScrollTimer(state, isAutoScrollEnable, listSize = { modelList.size - 1 }, onScrolledListener,creatorViewEnabled)

}
