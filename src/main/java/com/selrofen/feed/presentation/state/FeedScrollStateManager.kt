package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Manages feed scroll state for engagement tracking and auto-scroll direction.
 *
 * - Bridges LazyListState scroll starts to EngagementEventTracker and HomeViewModel.
 * - Bridges scroll position deltas to the ScrollEventHandler for auto-scroll.
 */
@Composable
fun FeedScrollStateManager(
    listState: LazyListState
) {
    val context = LocalContext.current
    // The composition's context must itself be an AppCompatActivity; a wrapped context makes this
    // cast throw.
    val activity = context as AppCompatActivity

    // Get HomeViewModel for Auto-Scroll monitoring
    val homeViewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = activity
    )

    // Unlike HomeViewModel, this uses the default owner rather than the activity.
    val feedViewModel: FeedViewModel = koinViewModel()
    // Read once, so the handler below stays bound to the first scroll type for this composition.
    val scrollType = remember { feedViewModel.scrollType }
    // A ScrollEventHandler must be registered under each scroll type's name.
    val scrollEventHandler = koinInject<ScrollEventHandler>(
        qualifier = named(scrollType.typeName)
    )
    val isCustomScrollInProgress = feedViewModel.customScrollEventType.collectAsState()

    // Remember last scroll position to calculate delta
    val lastScrollPosition = remember { mutableIntStateOf(0) }

    // Observe isScrolling state changes
    LaunchedEffect(listState) {
        // Emits true when a scroll starts and false when it stops; only starts are acted on.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .collect(
                ScrollInProgressCollector(
                    listState,
                    homeViewModel,
                    feedViewModel,
                    isCustomScrollInProgress
                )
            )
    }

    // Track scroll position for auto-scroll monitoring using Flow
    LaunchedEffect(listState) {
        snapshotFlow { getScrollPositionInDp(listState) }
            .collect(
                ScrollPositionCollector(
                    listState,
                    lastScrollPosition,
                    scrollEventHandler,
                    homeViewModel
                )
            )
    }

    // Stop HomeViewModel scroll monitoring when leaving composition
    DisposableEffect(listState) {
        // Also runs when listState changes, before the effects restart.
        HomeViewModelDisposer(homeViewModel)
    }
}

/**
 * Scroll position as first visible index * 1000 plus its scroll offset, capped below 1000.
 */
private fun getScrollPositionInDp(listState: LazyListState): Int {
    // Example: index 2 at offset 900 gives 2900; the next item at offset 10 gives 3010, a delta of
    // 110.
    val firstVisibleIndex = listState.firstVisibleItemIndex
    val firstVisibleOffset = listState.firstVisibleItemScrollOffset.coerceAtMost(999)
    // Index-based position + pixel offset
    return (firstVisibleIndex * 1000) + firstVisibleOffset
}
