/*
 * Shows a modal bottom sheet for picking a GIF. GifBottomSheetCompose opens the sheet and loads
 * trending GIFs, and GifScreen stacks a search bar over a two-column grid. Tapping a cell passes
 * its url to onGifSelected. TheSearchBar and TheContent share one LazyGridState, so a new search
 * or a clear can scroll the grid back to the top. Paging goes through InfiniteGridHandler, whose
 * callback asks the view model for the next trending or search page using nextCursor. Closing,
 * whether from the sheet state or the close callback, resets the view model's query to an empty
 * string before onClose runs.
 */
package com.dorririx.platform.giflist

import androidx.collection.j
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.dorririx.composableRepository.KeyboardInputContent
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.addAttribute
import com.dorririx.composableRepository.customClickable
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.composableRepository.sendEngagementEvent
import com.dorririx.composableRepository.sendImpressionEvent
import com.dorririx.vibeUi.events.StickyCreationEventData
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun GifBottomSheetCompose(viewModel: GifViewModel, onGifSelected: (String) -> Unit,
                          onClose: () -> Unit, stickyCreationData: StickyCreationEventData?) {
    val configuration by rememberUpdatedState(LocalConfiguration.current)
    val density by rememberUpdatedState(LocalDensity.current)
    // Held in remembered state with no key, so the first viewModel passed is kept while this
    // composable stays in composition, and the LaunchedEffect keyed on this holder runs only once.
    val gifViewModel = remember { mutableStateOf(viewModel) }
    // Sheet height is fixed at 70% of the screen height on first composition
    val screenHeight = remember { with(density) { (configuration.screenHeightDp * 0.7f).dp } }

    // Reports an impression of the sheet under the sticky_creation block. When stickyCreationData
    // is non-null, it is handed with the event scope to j.f before sendImpressionEvent is called.
    TrackImpressionEvent(block = "sticky_creation", componentName = "view_gif_sheet", container = "gif_bottom_sheet") {
        stickyCreationData?.let { j.f(it, this) }
        sendImpressionEvent()
    }

    val  coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move straight between Hidden and Expanded.
    // confirmStateChange returns true for every target, so no change is refused, and reaching
    // Hidden also clears the query and calls onClose.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmStateChange = {
            if(it == ModalBottomSheetValue.Hidden) {
                gifViewModel.value.query.value = ""
                onClose()
            }
            true
        }
    )

    // Only sheetContent is drawn here and the layout's own body is empty, so behind the sheet the
    // layout shows just the translucent white background from the modifier.
    ModalBottomSheetLayout(
        modifier = Modifier.background(Color(0x99FFFFFF)),
        sheetState = bottomSheetState,
        sheetShape = MaterialTheme.shapes.large.copy(topStart = CornerSize(12.dp), topEnd = CornerSize(12.dp)),
        sheetBackgroundColor = Color.White,
        sheetContent = {
            GifScreen(Modifier.height(screenHeight), gifViewModel.value, onGifSelected,
                {
                    // hide() suspends until the sheet is hidden, so the query reset and onClose
                    // run only after the close animation.
                    coroutineScope.launch{
                        bottomSheetState.hide()
                        gifViewModel.value.query.value = ""
                        onClose()
                    }
                }, stickyCreationData)
        },
    ) {
    }

    // The sheet starts Hidden and animates to Expanded over 200 ms with linear easing. Because
    // animateTo suspends until it finishes, the first trending page, requested with a null cursor,
    // is loaded only once the sheet is open.
    LaunchedEffect(gifViewModel) {
        bottomSheetState.animateTo(
            ModalBottomSheetValue.Expanded,
            tween(
                durationMillis = 200,
                easing = LinearEasing
            )
        )
        gifViewModel.value.loadTrending(null)
    }
}

@Composable
fun GifScreen(modifier: Modifier, gifViewModel: GifViewModel, onGifSelected: (String) -> Unit, onCloseClick: () -> Unit,
              stickyCreationData: StickyCreationEventData?) {
        KeyboardInputContent {
            Column(modifier = modifier) {
                val listItems = gifViewModel.items.collectAsState()
                // One grid state is made here and passed to both children, so the search bar
                // scrolls the same grid that the content shows.
                val listState = rememberLazyGridState()

                TheSearchBar(listState, gifViewModel, onCloseClick, stickyCreationData)
                TheContent(listState, gifViewModel, listItems, onGifSelected)
            }
        }
}

@Composable
fun TheSearchBar(gridState: LazyGridState, gifViewModel: GifViewModel, onCloseClick: () -> Unit,
                 stickyCreationData: StickyCreationEventData?) {

    val coroutineScope = rememberCoroutineScope()
    // Collected with "" as the initial value, so the field starts empty until the flow delivers.
    val searchText = gifViewModel.searchText.collectAsState("")

    TrackEngagementEvent(block = "sticky_creation", type = "click", eventName = "search_gif",
        container = "gif_bottom_sheet") {
        val searchGifScope = this
        stickyCreationData?.let { j.e(it, searchGifScope) }
        // Each search sets the query, cancels coroutines this scope has already launched, and
        // starts a new one. The scope itself stays usable after cancelChildren.
        searchBar(
            text = searchText,
            placeholderText = "Search \"GIFs\"",
            onSearch = { text ->
                gifViewModel.query.value = text
                // A newer query replaces any search still in flight
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    // If the check on the collected searchText holds, the new search waits one
                    // second and then empties mutableItems. An empty list makes TheContent show
                    // its progress indicator instead of the grid.
                    if (androidx.compose.foundation.text.j.j(searchText.value)) {
                        delay(1000L)
                        gifViewModel.mutableItems.value = emptyList()
                    }
                    // Scrolls to the top first, then records the typed text as search_value on the
                    // engagement event and sends it.
                    gridState.scrollToItem(0)
                    searchGifScope.addAttribute("search_value", text)
                    searchGifScope.sendEngagementEvent()
                    // A null cursor requests results from the start, while the load-more callback
                    // in TheContent passes nextCursor for later pages.
                    gifViewModel.search(text, null)
                }
            }, // Callback when input changes
            onCancel = {
                gifViewModel.query.value = ""
                onCloseClick()
            },
            onClear =  {
                gifViewModel.query.value = ""
                coroutineScope.coroutineContext.cancelChildren()
                coroutineScope.launch {
                    // Like onSearch, clearing cancels pending coroutines, then scrolls to the top
                    // and searches with empty text and a null cursor.
                    gridState.scrollToItem(0)
                    gifViewModel.search("", null)
                }
            }
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TheContent(gridState: LazyGridState,
               gifViewModel: GifViewModel,
                listItems: State<List<ItemType>>,
               onGifSelected: (String) -> Unit) {

    val coroutineScope = rememberCoroutineScope()
    val softwareKeyboard = LocalSoftwareKeyboardController.current

    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        val currentSelectedItem = remember { mutableStateOf(ItemType()) }
        // An empty list is treated as loading: the spinner fills the area, and the grid and
        // InfiniteGridHandler are composed only once items exist, so paging never starts from an
        // empty list.
        if (listItems.value.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .nestedScroll(KeyboardNestedScrollConnection(softwareKeyboard))
                    .fillMaxSize()
                    .align(Alignment.CenterHorizontally),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are keyed by id, so cells keep their identity when pages are appended.
                // Lazy grids require unique keys, and a duplicate id throws.
                items(listItems.value, key = { it.id }) { item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 100.dp)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        // A tap passes the url to onGifSelected first and only then records the
                        // item as currentSelectedItem.
                        localResourceImageAtom(item.url, Modifier.fillMaxSize().customClickable(true) {
                            onGifSelected.invoke(item.url)
                            currentSelectedItem.value = item
                        })
                    }
                }
            }
            // The load-more work runs in this composable's scope. An empty searchText means the
            // next page is trending, otherwise it is the next page of the current search, both
            // using nextCursor.
            InfiniteGridHandler(gridState = gridState) {
                coroutineScope.launch {
                    // Without a search text the next page of trending GIFs is loaded
                    if (gifViewModel.searchText.value.isEmpty()) {
                        gifViewModel.loadTrending(gifViewModel.nextCursor.value)
                    } else {
                        gifViewModel.search(gifViewModel.searchText.value, gifViewModel.nextCursor.value)
                    }
                }
            }
        }
    }
}

@Composable
fun InfiniteGridHandler (
    gridState: LazyGridState,
    buffer: Int = 15,
    onLoadMore: () -> Unit
) {
    // The derived state is remembered without a key, so it keeps reading the first gridState it
    // was given.
    val loadMore = remember {
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // Index plus one gives how many items have been passed. For example, with 40 items, a
            // last visible index of 25 and a buffer of 15, 26 > 25 is true. With no visible items
            // the count is 1, so a list of 10 items gives 1 > -5, which is also true.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (totalItemsNumber - buffer)
        }
    }

    // onLoadMore runs only when the flag becomes true, including its first value if that is true,
    // because distinctUntilChanged drops repeats and filter drops false values.
    LaunchedEffect(loadMore) {
        snapshotFlow { loadMore.value }
            .distinctUntilChanged()
            .filter { it }
            .collect { onLoadMore() }
    }
}
