/*
 * Shows a sticky ad inside a feed widget only while its feed has focus and is on screen.
 * FeedStickyAdWidget turns the FeedViewModel hide flag into a HIDDEN or EXPANDED header state,
 * sends it back to the view model, and keeps a local expanded flag.
 * StickyAdParentVisibilityUpdater works out visibility from the focus event and the home pager's
 * visible screen, and reports it through a callback that gates the ad content. Both fetch
 * HomeViewModel scoped to the activity, so the host context must be an AppCompatActivity or the
 * cast throws.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.selrofen.feed.data.source.model.AdCacheState
import com.selrofen.feed.domain.models.widgets.FeedWidgetData
import com.selrofen.feed.domain.models.widgets.StickyAdState
import com.selrofen.feed.domain.models.widgets.StickyAdsHeaderState
import com.selrofen.feed.presentation.commons.LocalFeedFocusChangeEvent
import com.selrofen.feed.presentation.state.AdState
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.AdStateResolver
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.presentation.pager.HomePagerState
import com.selrofen.home.presentation.viewmodel.HomeViewModel

import org.koin.androidx.compose.koinViewModel

@Composable
fun FeedStickyAdWidget(
    widgetId: Int,
    widgetData: FeedWidgetData,
    adCacheState: AdCacheState
) {

    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    val feedViewModel = koinViewModel<FeedViewModel>()
    // Local expanded flag passed to AdSocialContent. It becomes true only on a HIDDEN to EXPANDED
    // change and false only on an EXPANDED to HIDDEN change.
    val stickyAdCurrentState = remember { mutableStateOf(false) }
    val currentAd = feedViewModel.stickyAdState().collectAsState().value
    val shouldHideStickyAd = feedViewModel.shouldHideStickyAd().collectAsState().value
    val isStickyAdVisible = remember { mutableStateOf(false) }

    // Restarts only when the cache state or the hide flag changes. currentAd is not a key, so a
    // header state change alone does not rerun this block, which reads the value captured at that
    // composition.
    LaunchedEffect(adCacheState, shouldHideStickyAd) {
        when {
            shouldHideStickyAd -> {
                if (currentAd.headerState == StickyAdsHeaderState.EXPANDED) {
                    // For example, if the flag turns true while the header is EXPANDED and the
                    // local flag is true, the view model gets HIDDEN with isExpanded true. The
                    // local flag is cleared only afterwards.
                    feedViewModel.updateStickyAdState(
                        StickyAdState(
                            headerState = StickyAdsHeaderState.HIDDEN,
                            isExpanded = stickyAdCurrentState.value
                        )
                    )
                    stickyAdCurrentState.value = false
                } else {
                    // Covers every header state other than EXPANDED; it sends HIDDEN again and
                    // leaves the local flag unchanged.
                    feedViewModel.updateStickyAdState(
                        StickyAdState(
                            headerState = StickyAdsHeaderState.HIDDEN,
                            isExpanded = stickyAdCurrentState.value
                        )
                    )
                }
            }

            !shouldHideStickyAd -> {
                if (currentAd.headerState == StickyAdsHeaderState.HIDDEN) {
                    // Mirrors the hide case: isExpanded carries the old local value (false), and
                    // the flag becomes true after the update.
                    feedViewModel.updateStickyAdState(
                        StickyAdState(
                            headerState = StickyAdsHeaderState.EXPANDED,
                            isExpanded = stickyAdCurrentState.value
                        )
                    )
                    stickyAdCurrentState.value = true
                } else {
                    feedViewModel.updateStickyAdState(
                        StickyAdState(
                            headerState = StickyAdsHeaderState.EXPANDED,
                            isExpanded = stickyAdCurrentState.value
                        )
                    )
                }
            }
        }
    }



    // The callback writes the visibility state, which recomposes this widget and gates the content
    // below.
    StickyAdParentVisibilityUpdater(widgetData.feedType) {
        isStickyAdVisible.value = it
    }
    // Keyed on the concrete ad type so the content's state is reset when it changes
    key(adCacheState::class) {
        FeedWidgetBase(
            widgetId = widgetId,
            data = widgetData,
        ) {
            if (isStickyAdVisible.value) {
                // Bundles the widget context, the activity-scoped HomeViewModel and the cache
                // state as the receiver that AdSocialContent runs in.
                val scope = EntryPointContentScope(
                    widgetContext = this,
                    homeViewModel = homeViewModel,
                    adCacheState = adCacheState,
                    widgetId = widgetId
                )
                with(scope) {
                    AdSocialContent(isExpanded = stickyAdCurrentState.value)
                }
            }
        }
    }
}

@Composable
fun StickyAdParentVisibilityUpdater(
    screenName: FeedType,
    onUpdate: (Boolean) -> Unit
) {
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    val feedViewModel = koinViewModel<FeedViewModel>()
    // Null when no focus event flow is provided; otherwise starts as null until the flow first
    // emits.
    val fragLifecycleEvent = LocalFeedFocusChangeEvent.current?.collectAsState(initial = null)?.value
    val currentVisibleScreen = homeViewModel.currentVisibleScreen().collectAsState().value
    LaunchedEffect(fragLifecycleEvent, currentVisibleScreen) {
        // The resolved feed type's id must match the view model's current feed id for this
        // widget's feed to count as visible.
        val feedType = AdStateResolver.resolve(screenName)
        val shouldFeedVisible =
            feedType.id == feedViewModel.currentFeedId() && currentVisibleScreen != HomePagerState.ON_REFRESH
        // Visible only after a FocusChanged event. A null event, from no provider or no emission
        // yet, always hides. It also needs focus, with this feed current and the
        // pager not refreshing.
        onUpdate(fragLifecycleEvent is AdState.FocusChanged && (fragLifecycleEvent.isFocused && shouldFeedVisible))
    }
}
