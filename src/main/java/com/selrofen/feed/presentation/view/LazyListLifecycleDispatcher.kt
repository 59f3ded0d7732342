/*
 * Links a lazy list's focus tracking to widget caching. When trackListFocus reports a new focused
 * index, the index goes into a remembered int state that is handed to FsFeedSnapIndexProvider, and
 * the caller's key updater runs. A coroutine then asks WidgetCachingMediator to cache around the
 * focused glance id. The scope of that coroutine is cancelled on dispose.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.selrofen.feed.domain.models.widgets.Widget
import com.selrofen.feed.presentation.media.WidgetCachingMediator
import com.selrofen.feed.presentation.state.FsFeedSnapIndexProvider
import com.selrofen.feed.presentation.state.trackListFocus
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun LazyListLifecycleDispatcher(
    state: LazyListState?,
    feedType: FeedType,
    list: List<Widget>,
    scrollType: ScrollType,
    recomposerKeyUpdater: () -> Unit
) {
    val viewModel: FeedViewModel = koinViewModel()
    val widgetCachingMediator: WidgetCachingMediator = koinInject()
    val scope = rememberCoroutineScope()
    // -1 means no index has been reported yet; the first onIndexChange call replaces it.
    val scrollPosition = remember { mutableIntStateOf(-1) }
    FsFeedSnapIndexProvider(scrollPosition)

    state.trackListFocus(
        widgetList = list,
        dataType = feedType,
        scrollType = scrollType,
        onIndexChange = { index: Int, glanceId: String ->
            scrollPosition.intValue = index
            recomposerKeyUpdater()
            scope.launch {
                // The list and current widget are read from the view model when the coroutine
                // runs, not from the list parameter, so they can differ from what focus tracking
                // used.
                widgetCachingMediator.cacheWidgets(
                    viewModel.getWidgetList(),
                    viewModel.getCurrentWidget(),
                    glanceId
                )
            }
        }
    )

    DisposableEffect(Unit) {
        onDispose {
            scope.cancel()
        }
    }
}
