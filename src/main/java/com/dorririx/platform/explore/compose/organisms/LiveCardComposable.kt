/*
 * Renders one explore-feed section as a horizontal row of live-stream cards backed by paged data.
 * LiveCardContentComposable reads the paging refresh state and shows a loader card, an error card
 * with retry, or a LazyRow. Each row item wraps its values in remembered MutableState and passes
 * them to LiveCardComposable, which sends clicks to ExploreTabListener and draws the image, a
 * bottom gradient and a content overlay. ExploreFeedSectionImpression sits beside each card and
 * reports an impression once both the card and its section are visible enough.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.dorririx.composableRepository.AppTypography
import com.dorririx.composableRepository.NetworkImageAtom
import com.dorririx.lib_explore_live_api.data.LivePosterGradient
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.R
import com.dorririx.platform.explore.ui.fragment.ExploreTabListener
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

/**
 * Shared height for each card and for the LazyRow that holds them, so the row fits exactly one
 * card tall.
 */
val CardHeight = 244.dp

/**
 * Fills the lower half of its parent with a gradient that starts fully transparent and becomes the
 * opaque end colour.
 */
@Composable
fun CardBottomGradient(modifier: Modifier, posterGradient: LivePosterGradient?, ) {
    // A null colour, or one that parseColor cannot parse, falls back to the default bottom
    // background.
    val startColor = posterGradient?.startColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: colorResource(id = R.color.explore_card_bottom_bg)
    val endColor = posterGradient?.endColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: colorResource(id = R.color.explore_card_bottom_bg)
    // Stops: at 0 the start colour at alpha 0, at 0.25 the end colour at half alpha, then opaque
    // from 0.7 to 1. The bottom 30% of this half-height box, about 15% of the card, is therefore
    // solid end colour.
    Box(
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
            .fillMaxHeight(fraction = 0.5f)
            .background(
                brush = Brush.verticalGradient(
                    0f to startColor.copy(alpha = 0f),
                    0.25f to endColor.copy(alpha = 0.5f),
                    0.7f to endColor.copy(alpha = 1f),
                    1f to endColor.copy(alpha = 1f)
                )
            )

    )
}

/**
 * Emits no UI and only triggers the impression callback, so it can be placed next to a card inside
 * the same row item.
 */
@Composable
fun ExploreFeedSectionImpression(
    lazyColumnListState: LazyListState,
    listRowState: LazyListState,
    item: LiveStreamInfo?,
    section: String?,
    sectionId: String?,
    sectionRank: Int?,
    index: Int?,
    sectionIID: String?,
    exploreTabListener: ExploreTabListener?,
) {

    // A card counts as seen only when its id is among the row's visible items at threshold 0.1 and
    // the section's id is among the outer column's visible items at threshold 0.15. The card must
    // pass both checks.
    val listRowVisible = listRowState.visibleItemsWithThreshold(0.1f)
    val lazyColumnVisible = lazyColumnListState.visibleItemsWithThreshold(0.15f)
    val isVisible = listRowVisible.contains(item?.id) &&
            lazyColumnVisible.contains(
                sectionIID
            )

    if (isVisible) {
        // Because the key is constant, the effect runs once each time it enters composition.
        // Scrolling a card out and back in makes isVisible go false and then true, so a new
        // impression fires.
        LaunchedEffect(true) {
            // A null item reports nothing. A null sectionRank or index is still passed on, as the
            // text "null" from toString.
            item?.let {
                exploreTabListener?.onLiveCardImpression(
                    section,
                    sectionRank.toString(),
                    index.toString(),
                    sectionIID,
                    it
                )
            }
        }
    }
}

/**
 * Parameters are MutableState holders that are read only inside onClick. A click therefore reports
 * the values current at tap time, not those from the last composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveCardComposable(
    pageConfig: MutableState<LiveStreamInfo?>,
    sectionDataType: MutableState<String?>,
    exploreTabListener: ExploreTabListener?,
    sectionId: MutableState<String?>,
    section: MutableState<String?>,
    tileRank: MutableState<Int>,
    sectionRank: MutableState<Int>,
    sectionIID: MutableState<String?>
) {
    // Remembered without a key, so the image URL is fixed from the first pageConfig value. Later
    // changes to pageConfig.value do not change the image drawn here.
    val bigSqImgUrlValue = remember { mutableStateOf(pageConfig.value?.bigSqImgUrl) }
    Card(
        onClick = {
            exploreTabListener?.onLiveCardClick(
                pageConfig.value,
                sectionId.value,
                section.value,
                tileRank.value.toString(),
                sectionRank.value.toString(),
                sectionIID.value
            )
        },
        modifier = Modifier
            .width(ComposeConstants.cardWidth)
            .height(CardHeight),
        shape = RoundedCornerShape(12.dp),

        ) {
        // Only the image URL comes from the remembered copy. The overlay and gradient read
        // pageConfig and sectionDataType fresh on each recomposition.
        LiveCardContent(bigSqImgUrlValue.value, pageConfig.value, sectionDataType.value)
    }
}

/**
 * Stacks layers in a Box: the image and gradient go underneath, then one overlay chosen by section
 * type.
 */
@Composable
fun LiveCardContent(bigSqImgUrl: String?, pageConfig: LiveStreamInfo?, sectionDataType: String?) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LiveCardImageComposable(
            bigSqImgUrl,
            pageConfig?.posterGradient,
        )
        // Only the exact value "local" selects the continue-watching overlay. Any other value,
        // including null, shows the live content overlay.
        if (sectionDataType == "local") {
            ContinueWatchingCardComposable(pageConfig)
        } else {
            LiveContentBoxOrganism(pageConfig)
        }
    }
}

/**
 * Chooses what the section shows from the refresh LoadState alone. The append and prepend states
 * are not checked here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveCardContentComposable(
    sectionDataType: String?,
    pageConfigsLazyPagingItems: LazyPagingItems<LiveStreamInfo>?,
    exploreTabListenerState: ExploreTabListener?,
    sectionId: String?,
    section: String?,
    lazyColumnListState: LazyListState,
    sectionRank: Int,
    sectionIID: String?
) {
    // With no paging items the section composes nothing, and the row state below is not created.
    if (pageConfigsLazyPagingItems == null) return
    val listRowState = rememberLazyListState()
    // These holders are remembered without keys, so they keep the first arguments they were given.
    // If new values are passed to a still-composed instance, the cards do not see them.
    val pageConfigs = remember { mutableStateOf<LazyPagingItems<LiveStreamInfo>>(pageConfigsLazyPagingItems) }
    val sectionMutableState = remember { mutableStateOf(section) }
    val sectionRankMutableState = remember { mutableStateOf(sectionRank) }
    val sectionIIDMutableState = remember { mutableStateOf(sectionIID) }
    val sectionDataTypeMutableState = remember { mutableStateOf(sectionDataType) }
    val sectionIdMutableState = remember { mutableStateOf(sectionId) }
    // NotLoading falls into the else branch. Items that load later through append are still listed
    // there, because they add to itemCount.
    when (pageConfigs.value.loadState.refresh) {
        LoadState.Loading -> {
            // The loader card is clickable too and calls the same retry callback as the error
            // card.
            Card(
                onClick = { exploreTabListenerState?.onRetryClick(pageConfigs.value) },
                modifier = Modifier.width(ComposeConstants.cardWidth)
                    .height(ComposeConstants.loaderCardHeight)
                    .padding(ComposeConstants.cardSpacing),
                shape = RoundedCornerShape(2.dp),
                content = { CircularProgressIndicator() }
            )
        }

        is LoadState.Error -> {
            // The error card offers two retry triggers, tapping the card or pressing the button,
            // and both call onRetryClick with the same paging items.
            Card(
                onClick = { exploreTabListenerState?.onRetryClick(pageConfigs.value) },
                modifier = Modifier.width(ComposeConstants.cardWidth)
                    .height(ComposeConstants.loaderCardHeight)
                    .padding(ComposeConstants.cardSpacing),
                shape = RoundedCornerShape(2.dp),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(id = R.color.app_startup_bottom))
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_icon_refresh),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(ComposeConstants.refreshIconSize)
                                    .height(ComposeConstants.refreshIconSize)
                                    .padding(ComposeConstants.refreshIconPadding),
                                alignment = Alignment.Center
                            )
                            Text(
                                text = stringResource(id = R.string.oops_something_went_wrong),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(vertical = ComposeConstants.errorTextVerticalPadding),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = ComposeConstants.errorTextSize,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppTypography.current.body.regular.fontFamily,
                                )
                            )
                            // Same retry call as the card's own onClick, so either tap restarts
                            // loading.
                            Button(
                                onClick = { exploreTabListenerState?.onRetryClick(pageConfigs.value) },
                            ) { Text(text = "Retry") }
                        }
                    }
                }
            )
        }

        else -> {
            // Items are keyed by LiveStreamInfo.id, so a card's remembered state stays with its
            // stream when pages are inserted or reordered.
            LazyRow(
                modifier = Modifier
                    .height(CardHeight)
                    .fillMaxWidth(),
                state = listRowState,
                contentPadding = PaddingValues(horizontal = ComposeConstants.rowHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(ComposeConstants.cardSpacing),
                content = {
                    items(
                        count = pageConfigs.value.itemCount,
                        key = pageConfigs.value.itemKey { item: LiveStreamInfo -> item.id },
                    ) { index: Int ->
                        val value: LiveStreamInfo? = pageConfigs.value[index]
                        // Holds the first value read for this keyed slot, which is then handed
                        // down as the card's pageConfig.
                        val item = remember { mutableStateOf(value) }
                        // The tile's position in the row, taken when the slot is first composed.
                        // It serves as tileRank on click and as the index in impressions.
                        val rank = remember { mutableStateOf(index) }
                        LiveCardComposable(
                            pageConfig = item,
                            sectionDataType = sectionDataTypeMutableState,
                            exploreTabListener = exploreTabListenerState,
                            sectionId = sectionIdMutableState,
                            section = sectionMutableState,
                            tileRank = rank,
                            sectionRank = sectionRankMutableState,
                            sectionIID = sectionIIDMutableState
                        )
                        // Gets the row and column list states so it can check this card's own
                        // visibility inside its slot.
                        ExploreFeedSectionImpression(
                            lazyColumnListState,
                            listRowState,
                            item.value,
                            sectionMutableState.value,
                            sectionIdMutableState.value,
                            sectionRankMutableState.value,
                            rank.value,
                            sectionIIDMutableState.value,
                            exploreTabListenerState
                        )
                    }
                }
            )
        }
    }

}

/**
 * Needs the BoxScope receiver so the gradient can be aligned to the bottom of the card's Box.
 */
@Composable
fun BoxScope.LiveCardImageComposable(
    bigSqImgUrlValue: String?,
    posterGradient: LivePosterGradient?,
) {
    // With no URL only the gradient is drawn, over the card's background.
    if (bigSqImgUrlValue != null) {

        NetworkImageAtom(
            imageUrl = bigSqImgUrlValue,
            modifier = Modifier
                .fillMaxSize()
        )
    }
    // Drawn after the image so it sits on top, darkening the lower half where the overlay text
    // appears.
    CardBottomGradient(
        modifier = Modifier.align(
            Alignment.BottomCenter
        ), posterGradient,
    )
}
