/*
 * Watches the list's first visible index and forwards the item at that index and the one after it
 * to ScrollStateCollector, which reports to FeedViewModel. The snapshot flow re-reads both items
 * whenever the snapshot state they depend on changes.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.compose.b
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel

/**
 * Composable that observes the scroll position and reports the current and next item to the feed view model
 */
@Composable
fun ComingUpNudgeScrollStateManager(
    list: b<FeedWidget>,
    state: LazyListState
) {
    // Throws IllegalStateException with the given message when no ViewModelStoreOwner is present
    // in the composition.
    val feedViewModel: FeedViewModel = koinViewModel(viewModelStoreOwner = checkNotNull(
        LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })

    val curIndex = remember {
        derivedStateOf { state.firstVisibleItemIndex }
    }

    // Keying on the index restarts the effect, cancelling the old collection, every time the first
    // visible item changes.
    LaunchedEffect(list, curIndex.getCurrentIndex()) {

        val scrollStateFlow = snapshotFlow {
            val currentItem = list.c().c.getOrNull(curIndex.getCurrentIndex())
            val nextItem = list.c().c.getOrNull(curIndex.value + 1)
            Pair(currentItem, nextItem)
        }.distinctUntilChanged()

        scrollStateFlow.collect(ScrollStateCollector(list, feedViewModel, curIndex))

        }
    }

fun State<Int>.getCurrentIndex() = this.value
