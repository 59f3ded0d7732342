/*
 * Compose entry points for the feed screen. FeedScreen places FeedList in a Box next to
 * KeepScreenOnLockComposable, which watches the activity-scoped HomeViewModel's nudge results.
 * FeedList picks a Koin-provided ScreenContent by feed type and hands it the paging items, the
 * list state and a shared recomposition counter. FeedWidgetContent separately renders the
 * FeedViewModel's widget state once one is emitted.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.state.observeRecomposition
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
internal fun FeedWidgetContent(
    renderer: FeedRenderer
) {
    val viewModel: FeedViewModel = koinViewModel()
    // Keying remember on the view model keeps the same flow across recompositions, and the null
    // initial value means nothing renders before the first emission.
    val uiState = remember(viewModel) { viewModel.widgetState }.collectAsState(null).value
    if (uiState != null) {
        FeedRenderer.InternalRender(-1, uiState, 0, renderer = renderer)
    }
}
@Composable
internal fun FeedList(
    feedData: LazyPagingItems<FeedWidget>,
    listState: LazyListState,
    recomposerKey: MutableIntState,
    feedType: FeedType
) {
    // The observer and the content's onRecompose both bump one counter, and because Render reads
    // intValue, each bump recomposes this function with the new key.
    observeRecomposition(listState, recompose = { recomposerKey.intValue++ })
    // Bundle sources of the FS feed use their own screen content
    val screenContent: ScreenContent = koinInject(
        named(
            if (feedType is FeedType.FsFeed && feedType.feedSourceType is FeedSourceType.OnlineFeedSource.Bundle) "FsBundleFeed"
            else feedType.typeName
        )
    )
    screenContent.Render(
        feedData = feedData,
        listState = listState,
        feedType = feedType,
        recomposerKey = recomposerKey.intValue,
        onRecompose = { recomposerKey.intValue++ }
    )

}

@Composable
internal fun FeedScreen(
    feedPagingItems: LazyPagingItems<FeedWidget>,
    listState: LazyListState,
    recomposerKey: MutableIntState,
    feedType: FeedType
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        KeepScreenOnLockComposable()
        FeedList(
            feedData = feedPagingItems,
            listState = listState,
            recomposerKey = recomposerKey,
            feedType = feedType
        )
    }

}

@Composable
internal fun KeepScreenOnLockComposable() {
    val keepScreenOnState = remember { mutableStateOf(false) }
    // The cast throws unless the context is an AppCompatActivity, and using the activity as the
    // store yields its shared HomeViewModel.
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    // Keyed on Unit, collection starts once on entering composition and is cancelled on leaving.
    LaunchedEffect(Unit) {
        homeViewModel.nudgeResults().collectLatest { result ->
            if (result is NudgeResult.BannerNudge.On) {
                keepScreenOnState.value = true
            }
        }
    }
    // The flag only goes from false to true, so after a BannerNudge.On nothing here clears
    // keepScreenOn.
    if (keepScreenOnState.value) {
        LocalView.current.keepScreenOn = keepScreenOnState.value
    }
}
