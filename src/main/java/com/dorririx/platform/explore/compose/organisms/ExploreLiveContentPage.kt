/*
 * Renders the live explore tab from a paged list of sections. A status bar sits on top, and below
 * it the refresh load state picks a loading animation, an error screen with a retry button, or the
 * section list. Spotlight sections render as a pager. Other sections render a header, a card row
 * fed by a per-section paging flow, and an impression tracker. The tracker reads the same
 * LazyListState that drives the list through visibleItemsWithThreshold, which needs String item
 * keys. Under the list, a banner ad view is shown and handed to the listener while the screen is
 * resumed and the ad flags are on.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import com.airbnb.lottie.compose.LottieConstants
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.composableRepository.Karla
import com.dorririx.composableRepository.LottiePlayerIntComposable
import com.dorririx.lib_explore_live_api.data.ChannelHeaderPrefs
import com.dorririx.platform.R
import com.dorririx.platform.explore.ExploreLiveSectionViewModel
import com.dorririx.platform.explore.compose.atoms.TextAtom
import com.dorririx.platform.explore.ui.fragment.ExploreTabListener
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer
import com.dorririx.platform.presentation.compose.constants.Dimens
import com.dorririx.platform.utility.LoadingMessageUtil
import com.dorririx.platform.view.LiveStatusBar

/**
 * This type value routes a section to the spotlight pager instead of the generic layout, and it is
 * sent as the section type in the spotlight impression.
 */
private const val SPOTLIGHT_SECTION_TYPE = "spotlight"

/**
 * Chooses what to draw from sections.loadState.refresh alone, so append or prepend failures never
 * replace a list that is already shown. lifeCycleEvent is read on every recomposition to show or
 * hide the banner.
 */
@Composable
internal fun ExploreLiveContentPage(
    exploreTabListener: ExploreTabListener?,
    exploreLiveSectionViewModel: ExploreLiveSectionViewModel,
    lifeCycleEvent: Lifecycle.Event?
) {
    // The same state object goes to the LazyColumn, to each LiveCardContentComposable and to each
    // impression tracker, so visibility checks measure the list that is actually drawn.
    val listState: LazyListState = rememberLazyListState()
    val sections = exploreLiveSectionViewModel.explorePagingFlow.collectAsLazyPagingItems()

    // Remembered with no keys, so both flags are read once for as long as this page stays
    // composed. The sticky banner needs the ads flag and the explore banner flag to both be true.
    val isStickyHeaderEnabled = remember {
        FeatureRegistriesComponentHolder.getComponent().featureRegistry().isAdsEnabled() &&
            FeatureRegistriesComponentHolder.getComponent().featureRegistry().exploreBannerAd.isEnabled()
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The factory builds the status bar view once, and it stays above every load state.
        AndroidView({
            LiveStatusBar(it)
        }, modifier = Modifier.fillMaxWidth(1f))
        // NotLoading falls into the else branch, so the list is built once a refresh has finished
        // without error.
        when (sections.loadState.refresh) {
            LoadState.Loading -> {
                LiveLoadingAnimation()
            }

            is LoadState.Error -> {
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
                            modifier = Modifier.width(Dimens.refreshIconSize)
                                .height(Dimens.refreshIconSize)
                                .padding(Dimens.refreshIconPadding),
                            alignment = Alignment.Center
                        )
                        Text(
                            stringResource(R.string.oops_something_went_wrong),
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(vertical = Dimens.errorTextPadding),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = Dimens.errorTextSize,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Karla,
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The listener receives the paging items themselves, so it can act on this
                        // exact list.
                        Button(
                            onClick = {
                                exploreTabListener?.onRetry(sections)
                            }
                        ) {
                            Text("Retry")
                        }

                        // Keyed on a constant, so this runs once each time the error branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(true) {
                            exploreTabListener?.onExploreLiveShown()
                        }
                    }
                }
            }

            else -> {
                // Remembered inside this branch, so the value is dropped and resets to false
                // whenever refresh leaves this state, for example back to Loading, and later
                // returns.
                var isVisible by remember {
                    mutableStateOf(false)
                }
                // Assigned during composition: each recomposition with ON_RESUME sets it to the
                // flag result, and ON_PAUSE clears it. Any other event, including null, keeps the
                // last value, so after ON_PAUSE a following ON_STOP keeps it false.
                when (lifeCycleEvent) {
                    Lifecycle.Event.ON_RESUME -> isVisible = isStickyHeaderEnabled
                    Lifecycle.Event.ON_PAUSE -> isVisible = false
                    else -> Unit
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.explore_tab_background_light),
                                    colorResource(id = R.color.explore_tab_background_primary_light)
                                ),
                            )
                        )
                ) {
                    val isSpotlightEnabled =
                        exploreLiveSectionViewModel.exploreFeatureRegistry.exploreSpotlight.isEnabled()
                    // The logo shows only when the flag is exactly true (null counts as not
                    // selected) and spotlight is off.
                    if (exploreLiveSectionViewModel.isExploreDefaultSelected == true && !isSpotlightEnabled) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_dorririx_primary_black_logo),
                            contentDescription = "",
                            modifier = Modifier.width(84.96.dp)
                                .height(48.dp)
                                .padding(start = Dimens.logoPadding),
                        )
                    }

                    // weight(1f) gives the list all the height left, so the banner below keeps its
                    // wrapped height.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(1f),
                        state = listState
                    ) {
                        // Items are keyed by section id. Compose rejects duplicate keys among
                        // loaded items, and visibleItemsWithThreshold casts each key to String.
                        items(
                            count = sections.itemCount,
                            key = sections.itemKey { item -> item.id },
                        ) { index ->
                            val section = sections[index]
                            // A null section, such as an unloaded placeholder, takes the else
                            // branch. Its connectionId is then null, not "local", so the header
                            // and card row are built with null values.
                            when (section?.type) {
                                SPOTLIGHT_SECTION_TYPE -> {
                                    // Remembered with the section as key, so new data for this
                                    // item replaces the held section.
                                    val sectionState = remember(section) {
                                        mutableStateOf(section)
                                    }
                                    LaunchedEffect(true) {
                                        // Sent from an effect, so it fires once when this item
                                        // enters composition.
                                        exploreTabListener?.let {
                                            exploreTabListener.sendSectionImpression(
                                                sectionType = SPOTLIGHT_SECTION_TYPE,
                                                sectionRank = index.toString(),
                                                numberOfItems = sectionState.value?.items?.size?.toString(),
                                                sectionTitle = sectionState.value?.title ?: "",
                                                sectionId = sectionState.value?.id,
                                                connectionId = sectionState.value?.header?.connectionId
                                            )
                                        }
                                    }
                                    // The title is passed as sectionId and the id as sectionIID,
                                    // and the rank is the raw index, unlike the generic sections
                                    // below.
                                    SpotlightPager(
                                        pageConfigs = sectionState.value?.items,
                                        exploreTabListener = exploreTabListener,
                                        sectionId = sectionState.value?.title,
                                        sectionRank = index.toString(),
                                        sectionIID = sectionState.value?.id,
                                        exploreLiveSectionViewModel = exploreLiveSectionViewModel,
                                        lifeCycleEvent = lifeCycleEvent
                                    )
                                    VerticalSpacer(Dimens.spotlightSpacing)
                                }

                                else -> {
                                    val header = section?.header
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                    ) {
                                        // A section whose connectionId is "local" renders only an
                                        // empty column, with no header, cards, spacing or
                                        // impression.
                                        val isError = section?.connectionId == "local"
                                        if (!isError) {
                                            ChannelHeaderComposable(
                                                headerDetails = header
                                            )
                                            VerticalSpacer(Dimens.headerSpacing)

                                            val sectionTitle = section?.title ?: ""
                                            val sectionId = section?.id
                                            // Generic sections report their rank one lower than
                                            // their index, so the section at index 3 reports rank
                                            // 2, while a spotlight at the same index would report
                                            // 3.
                                            val sectionRank = index - 1

                                            val entityList = section?.entities
                                            // Called again on every recomposition of this item.
                                            // The lookup key is the id, or the title when the id
                                            // is null.
                                            val sectionFlow = exploreLiveSectionViewModel
                                                .getSectionPagingFlow(entityList, sectionId ?: sectionTitle, section?.items)
                                                .collectAsLazyPagingItems()
                                            LiveCardContentComposable(
                                                sectionDataType = section?.connectionId,
                                                pageConfigsLazyPagingItems = sectionFlow,
                                                exploreTabListenerState = exploreTabListener,
                                                sectionId = sectionTitle,
                                                section = header?.sectionType,
                                                lazyColumnListState = listState,
                                                sectionRank = sectionRank,
                                                sectionIID = sectionId
                                            )

                                            VerticalSpacer(Dimens.sectionSpacing)

                                            // Composed inside the item, so it exists only while
                                            // this section is composed, and it checks visibility
                                            // against the shared listState.
                                            ExploreFeedSectionImpression(
                                                listState = listState,
                                                sectionId = sectionTitle,
                                                sectionRank = sectionRank,
                                                iid = sectionId,
                                                exploreTabListener = exploreTabListener,
                                                headerDetails = header
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The banner is composed below the list only while the page is resumed with
                    // both ad flags on.
                    if (isVisible) {
                        // Holds the view built by the factory so the effect below can pass it to
                        // the listener.
                        val bannerAdViewExplore = remember {
                            mutableStateOf<BannerAdsView?>(null)
                        }
                        // A null listener gives a null state, and the check below treats both null
                        // and the initial true as "show", so only an emitted false hides the view.
                        val isApplyLayout = exploreTabListener?.applyLayoutFlow()?.collectAsState(
                            initial = true
                        )
                        // When isApplyLayout is false, the AndroidView leaves composition, while
                        // the holder keeps the last view it was given.
                        if (isApplyLayout?.value != false) {
                            AndroidView(
                                factory = { context ->
                                    BannerAdsView(context, null).apply {
                                        bannerAdViewExplore.value = this
                                    }
                                },
                                modifier = Modifier
                                    .background(color = colorResource(id = R.color.transparent))
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            )
                        }
                        // Runs once each time the visible branch enters composition, and attaches
                        // whatever view the holder has at that moment. A null holder attaches
                        // nothing.
                        LaunchedEffect(Unit) {
                            bannerAdViewExplore.value?.let {
                                exploreTabListener?.attachBannerAd(it)
                            }
                        }
                    } else {
                        // Called during every composition in which the banner is hidden, not just
                        // once, so removeBannerAd must tolerate repeated calls.
                        exploreTabListener?.removeBannerAd()
                    }
                }
            }
        }
    }
}

/**
 * The message is not remembered, so a new random one can appear on each recomposition. random()
 * throws if getLoadingMessages returns an empty list.
 */
@Composable
internal fun LiveLoadingAnimation() {
    val messages = LoadingMessageUtil.getLoadingMessages()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.live_loading_bg))
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp)
        ) {
            TextAtom(
                messages.random(),
                18.sp,
                Color.White,
                FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(8.dp)
            // Loops without end until the loading branch leaves composition, so the end callback
            // is a no-op.
            LottiePlayerIntComposable(
                lottieId = R.raw.data,
                modifier = Modifier
                    .size(Dimens.loadingAnimationSize)
                    .align(Alignment.CenterHorizontally),
                iterations = LottieConstants.IterateForever,
                onLottieEnd = { }
            )
        }
    }
}

/**
 * Studio preview of the loading screen alone, with no view model.
 */
@Preview
@Composable
private fun PreviewLiveLoadingAnimation() {
    LiveLoadingAnimation()
}

// Keys of the visible items, leaving out a first or last item that is not shown by the given fraction of its size
@Composable
internal fun LazyListState.visibleItemsWithThreshold(
    percentThreshold: Float
): List<String> {
    // Remembered per list state. derivedStateOf recomputes when the layout info changes, and
    // callers recompose only when the resulting key list differs by equality.
    return remember(this) {
        derivedStateOf {
            val layoutInfo = this@visibleItemsWithThreshold.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo

            if (visibleItems.isEmpty()) {
                emptyList()
            } else {
                val visibleList = visibleItems.toMutableList()

                val firstItem = visibleList.first()
                val viewportStart = layoutInfo.viewportStartOffset
                val viewportEnd = layoutInfo.viewportEndOffset

                // Drops the first item when the part of it below the viewport start is less than
                // the threshold share of its own size.
                val firstItemAtTop = firstItem.offset + firstItem.size - viewportStart < firstItem.size * percentThreshold

                if (firstItemAtTop) {
                    visibleList.removeAt(0)
                }

                // This can be null when the only visible item was just dropped. When one item
                // remains, it is checked again here as the last item.
                val lastItem = visibleList.lastOrNull()

                if (lastItem != null) {
                    // Drops the last item when the part of it above the viewport end is less than
                    // the threshold share of its own size.
                    val lastItemAtBottom =
                        viewportEnd - lastItem.offset < lastItem.size * percentThreshold
                    if (lastItemAtBottom) {
                        visibleList.removeAt(visibleList.size - 1)
                    }
                }
                // Every item key must be a String or this cast throws. The list below keys each
                // section by its id.
                visibleList.map { it.key as String }
            }
        }
    }.value
}

/**
 * Sends a section impression while this section's list key is among the items shown by at least 10
 * percent. It also reports the page as shown once per composed section.
 */
@Composable
internal fun ExploreFeedSectionImpression(
    listState: LazyListState,
    sectionId: String,
    sectionRank: Int,
    iid: String?,
    exploreTabListener: ExploreTabListener?,
    headerDetails: ChannelHeaderPrefs?
) {
    // sectionId here carries the section title; the list keys above are ids, so iid is looked up.
    val visibleItems = listState.visibleItemsWithThreshold(0.10f)
    // A null iid never matches a String key, so sections without an id send no impression.
    if (visibleItems.contains(iid)) {
        // The effect starts each time the section enters the visible list, so scrolling away and
        // back sends the impression again.
        LaunchedEffect(true) {
            exploreTabListener?.let {
                exploreTabListener.sendSectionImpression(
                    headerDetails?.sectionType,
                    sectionRank.toString(),
                    numberOfItems = headerDetails?.countText?.filter { it.isDigit() },
                    sectionTitle = sectionId,
                    sectionId = iid,
                    connectionId = headerDetails?.connectionId
                )
            }
        }
    }

    // This runs once per composed section tracker, so the listener hears it once for each section
    // item that enters composition, as well as from the error screen.
    LaunchedEffect(true) {
        exploreTabListener?.onExploreLiveShown()
    }
}
