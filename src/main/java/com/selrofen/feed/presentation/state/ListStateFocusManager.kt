/*
 * Works out which feed widget is focused and which is resumed in a lazy list, and reports them to
 * a caller. trackListFocus picks threshold config by feed and scroll type.
 * FocusAndResumeIndexUpdater recomputes each visible item's visible fraction whenever the visible
 * items change, and writes visibleFraction, lifecycle and focused straight onto the FeedWidget
 * objects, so those objects are shared mutable state. Its result goes into trackListFocus's state
 * holders, which drive FocusAndResumeIndexObserver to mark the focused widget and call the
 * provider. observeRecomposition separately calls a recompose lambda when scroll-related values
 * change.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FocusableWidgetData
import com.selrofen.feed.domain.models.widgets.WidgetLifecycle
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Tracks list focus for the given feed configuration and forwards focus updates.
 */
@Composable
internal fun trackListFocus(
    state: LazyListState,
    list: List<FeedWidget>,
    feedType: FeedType,
    scrollType: ScrollType,
    focusAndResumeIdProvider: (String?, eventIndex: Int) -> Unit,
) {
    val feedResolver = koinInject<FeedResolver>()
    // The qualifier from the resolver selects which FeedOciUseCase binding is injected, so each
    // feed and scroll type combination can supply its own thresholds.
    val feedQualifier = feedResolver.resolve(feedType, scrollType)
    val feedOciUseCase = koinInject<FeedOciUseCase>(named(feedQualifier))
    // The config is recomputed only when a different use case instance is injected.
    val config = remember(feedOciUseCase) { feedOciUseCase.config() }

    // Reading .value during composition makes this composable recompose whenever the list's layout
    // info changes.
    val layoutInfo = remember { derivedStateOf { state.layoutInfo } }.value
    // viewportEndOffset serves as the bottom edge of the viewport when an item's visible height is
    // clipped below.
    val viewportHeight = layoutInfo.viewportEndOffset

    // These three holders keep the updater's latest result, and reading them below passes it on to
    // the observer.
    val focusAndResumeIndex = remember { mutableStateOf<Int?>(null) }
    val resumeIndex = remember { mutableStateOf<Int?>(null) }
    val resumeId = remember { mutableStateOf<String?>(null) }
    FocusAndResumeIndexUpdater(
        layoutInfo = layoutInfo,
        viewportHeight = viewportHeight,
        list = list,
        thresholdConfig = config
    ) { index, visibleIndex, id ->
        focusAndResumeIndex.value = index
        resumeIndex.value = visibleIndex
        resumeId.value = id
    }
    FocusAndResumeIndexObserver(
        resumeIndex = resumeIndex.value,
        focusedIndex = focusAndResumeIndex.value,
        resumedId = resumeId.value,
        list = list,
        focusAndResumeIdProvider = focusAndResumeIdProvider
    )
}

/**
 * Retrieves widget metadata for a specific item when available.
 */
internal fun findWidgetData(
    list: List<FeedWidget>,
    index: Int,
    itemInfo: LazyListItemInfo?,
): FeedWidget? {
    // An index past the end of the list falls back to the item key, which works only when the key
    // itself is a FeedWidget. With a null itemInfo, such an index yields null.
    return if (list.isNotEmpty() && index < list.size) {
        list[index]
    } else {
        itemInfo?.key as? FeedWidget
    }
}

/**
 * Reports the resumed and focused widget ids and marks the focused widget whenever the indices change.
 */
@Composable
private fun FocusAndResumeIndexObserver(
    resumeIndex: Int?,
    focusedIndex: Int?,
    resumedId: String?,
    list: List<FeedWidget>,
    focusAndResumeIdProvider: (String?, eventIndex: Int) -> Unit,
) {
    val rememberedFocusIndex = rememberUpdatedState(focusedIndex)
    val rememberedResumedIndex = rememberUpdatedState(resumeIndex)
    val rememberedResumedId = rememberUpdatedState(resumedId)
    // The effect restarts whenever the focused index, resumed index or resumed id changes, and
    // then reports them in that order.
    LaunchedEffect(rememberedFocusIndex.value, rememberedResumedIndex.value, rememberedResumedId.value) {
        val resumedIndexValue = rememberedResumedIndex.value
        if (resumedIndexValue != null) {
            val resumedWidget = findWidgetData(list, resumedIndexValue, null)
            // If the index lies beyond the list, the provider still receives the index, but the id
            // is null.
            focusAndResumeIdProvider(resumedWidget?.widgetId, resumedIndexValue)
        }
        val focusedIndexValue = rememberedFocusIndex.value
        if (focusedIndexValue != null) {
            val focusedWidgetData = findWidgetData(list, focusedIndexValue, null)
            (focusedWidgetData as? FocusableWidgetData)?.focused = true
            focusAndResumeIdProvider(focusedWidgetData?.widgetId, focusedIndexValue)
        }
    }
}

/**
 * Recalculates feed focus indices and active state whenever the visible layout changes.
 */
@Composable
private fun FocusAndResumeIndexUpdater(
    layoutInfo: LazyListLayoutInfo,
    viewportHeight: Int,
    list: List<FeedWidget>,
    thresholdConfig: FeedOciUseCaseImpl,
    onIndexChanged: (focusedIndex: Int?, resumeIndex: Int?, resumedId: String?) -> Unit,
) {
    val focusedIndex = remember { mutableStateOf<Int?>(null) }
    val resumeIndex = remember { mutableStateOf<Int?>(null) }
    val resumedId = remember { mutableStateOf<String?>(null) }
    val focusedVisibleFraction = remember { mutableFloatStateOf(0f) }
    // The effect reruns each time the visible item list changes, and all results are reset first.
    // If nothing passes the thresholds, nulls are reported.
    LaunchedEffect(layoutInfo.visibleItemsInfo) {
        focusedIndex.value = null
        resumeIndex.value = null
        resumedId.value = null
        focusedVisibleFraction.floatValue = 0f
        layoutInfo.visibleItemsInfo.forEach { item ->
            val widgetData: FeedWidget? = findWidgetData(list, item.index, item)
            if (widgetData == null) return@forEach
            val localFocusedItemIndex = item.index
            val localFocusedIndex = focusedIndex.value
            val localFocusedFraction = focusedVisibleFraction.floatValue
            val visibleFraction = if (item.size == 0) {
                0f
            } else {
                val visibleHeight = when {
                    // An item clipped at the top has a negative offset. For example, size 400 and
                    // offset -100 give 300 visible pixels, a fraction of 0.75.
                    item.offset < 0 -> item.size + item.offset
                    // For an item clipped at the bottom, a viewport of 1000 with offset 800 and
                    // size 400 gives 200 visible pixels, a fraction of 0.5.
                    item.offset + item.size > viewportHeight -> viewportHeight - item.offset
                    else -> item.size
                }
                widgetData.visibleFraction = visibleHeight.toFloat() / item.size
                widgetData.visibleFraction
            }

            if (visibleFraction > thresholdConfig.activationThreshold) {
                widgetData.lifecycle = WidgetLifecycle.Visible
                // Each qualifying item overwrites the previous one, so the resume index ends up at
                // the last qualifying entry in visibleItemsInfo.
                resumeIndex.value = localFocusedItemIndex
                resumedId.value = widgetData.widgetId
            }
            if (visibleFraction > thresholdConfig.focusThreshold) {
                if (widgetData is FocusableWidgetData) {
                    // The strict comparison means that on equal fractions the earlier item keeps
                    // focus.
                    if (localFocusedIndex == null || localFocusedFraction < visibleFraction) {
                        if (localFocusedIndex != null) {
                            (list[localFocusedIndex] as? FocusableWidgetData)?.focused = false
                        }
                        focusedIndex.value = localFocusedItemIndex
                        focusedVisibleFraction.floatValue = visibleFraction
                    } else {
                        widgetData.focused = false
                    }
                }
            } else {
                // Below the focus threshold, a Visible widget loses focus only when its fraction
                // is also at or below activationThreshold. It becomes Hidden only at or below
                // deactivationThreshold. Between these two thresholds it stays Visible.
                if (widgetData.lifecycle == WidgetLifecycle.Visible) {
                    if (visibleFraction <= thresholdConfig.activationThreshold) {
                        if (widgetData is FocusableWidgetData) {
                            widgetData.focused = false
                        }
                        if (visibleFraction <= thresholdConfig.deactivationThreshold) {
                            widgetData.lifecycle = WidgetLifecycle.Hidden
                        }
                    }
                } else {
                    if (widgetData is FocusableWidgetData) {
                        widgetData.focused = false
                    }
                }
            }
        }
        // The caller is notified once per pass, after every visible item has been checked.
        onIndexChanged(focusedIndex.value, resumeIndex.value, resumedId.value)
    }
}

/**
 * Observes scroll changes and triggers recomposition callbacks when needed.
 */
@Composable
fun observeRecomposition(state: LazyListState, recompose: () -> Unit) {
    // The three collectors run as child coroutines of this effect and are cancelled when the state
    // instance changes or the composable leaves composition.
    LaunchedEffect(state) {
        // snapshotFlow emits the current value on collection and then only changed values, so
        // recompose runs once at the start for each flow and again on every change.
        launch { snapshotFlow { state.firstVisibleItemIndex }.collect(ScrollIndexCollector(recompose)) }
        launch { snapshotFlow { state.isScrollInProgress }.collect(ScrollingStateCollector(recompose)) }
        launch { snapshotFlow { state.layoutInfo.totalItemsCount }.collect(LayoutItemCountCollector(recompose)) }
    }
}
