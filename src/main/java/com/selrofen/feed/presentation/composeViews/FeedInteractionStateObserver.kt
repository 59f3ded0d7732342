/*
 * Forwards feed update events from a view model to an event handler and scrolls the feed on its
 * own when told to. Both objects come from the current Koin scope, and one effect runs two
 * collectors side by side. Next-glance events schedule a delayed, animated scroll one item past
 * the given index, then notify the view model.
 */
package com.selrofen.feed.presentation.composeViews

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.state.FeedInteractionEventHandler
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject

@Composable
fun FeedInteractionStateObserver(
    lazyList: LazyPagingItems<FeedWidget>,
    listState: LazyListState,
) {
    val scope = currentKoinScope()
    val feedInteractionEventHandler: FeedInteractionEventHandler = koinInject(scope = scope)

    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val feedViewModel: FeedViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        scope = scope
    )

    // Holds the pending delayed scroll so that a newer next-glance event can cancel it.
    var job by remember { mutableStateOf<Job?>(null) }

    LaunchedEffect(Unit) {
        coroutineScope {
            launch {
                feedViewModel.updateEvents().collect { event ->
                    feedInteractionEventHandler.handle(event, lazyList)
                }
            }

            launch {
                feedViewModel.moveToNextGlanceEvents().collectLatest { moveToNextGlance ->
                    job?.cancel()

                    val totalItems = lazyList.itemCount

                    // Negative indexes and indexes past the loaded item count schedule nothing.
                    if (moveToNextGlance.index in 0..<totalItems) {
                        // This launch belongs to the enclosing collector's scope, not to the
                        // collectLatest block, so a newer event stops it only through the explicit
                        // cancel above.
                        job = launch {
                            delay(moveToNextGlance.delayMillis)

                            // Runs under its own job so cancelling the delay job does not stop a started scroll.
                            CoroutineScope(coroutineContext + SupervisorJob()).launch {
                                // The scroll lasts 800 ms, and onMovedToNextGlance runs only after
                                // it returns.
                                listState.customAnimateScrollToItem(800, moveToNextGlance.index + 1)
                                feedViewModel.onMovedToNextGlance()
                            }
                        }
                    }
                }
            }
        }
    }
}

suspend fun LazyListState.customAnimateScrollToItem(
    duration: Int,
    moveToNextGlance: Int
) {
    // At Default priority, a user drag cancels this scroll.
    scroll(MutatePriority.Default) {
        val visibleItems = layoutInfo.visibleItemsInfo
        // If no items are laid out, there is no reference offset, so nothing moves.
        val firstVisible = visibleItems.firstOrNull() ?: return@scroll

        val targetItem = visibleItems.find { it.index == moveToNextGlance }

        // For example, a first item at -100 px and a target at 500 px give a 600 px scroll.
        val targetOffset = if (targetItem != null) {
            (targetItem.offset - firstVisible.offset).toFloat()
        } else {
            // A target that is off screen falls back to a distance of the viewport end offset.
            layoutInfo.viewportEndOffset.toFloat()
        }

        // animate reports absolute values, so each frame passes only the difference to scrollBy.
        var lastValue = 0f

        animate(
            initialValue = 0f,
            targetValue = targetOffset,
            animationSpec = tween(duration)
        ) { currentValue, _ ->
            val delta = currentValue - lastValue
            lastValue = currentValue
            scrollBy(delta)
        }
    }
}
