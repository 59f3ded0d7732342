/*
 * Shows a horizontally paged carousel of live stream cards. Each card has the stream's image, a
 * coloured fade at the bottom, an angled sheen that sweeps back and forth, and, on the current
 * page only, a border with a moving shimmer. SpotlightPager keeps the pager state and wraps each
 * list item in its own per-page state. It passes the page offset, the pager state and a map of
 * per-page animation flags shared by all pages down to SpotlightCardComposable, which hands the
 * last two on to SpotlightContentBoxOrganism. The pager moves forward on its own after a delay
 * taken from the view model's feature registry, and it reports tile views and clicks to the
 * listener.
 */
package com.dorririx.platform.explore.compose.organisms

import android.graphics.Color as AndroidColor
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.dorririx.composableRepository.customShadow
import com.dorririx.composableRepository.NetworkImageAtom
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.R
import com.dorririx.platform.explore.ExploreLiveSectionViewModel
import com.dorririx.platform.explore.ui.fragment.ExploreTabListener
import com.dorririx.platform.presentation.compose.constants.ComposeConstants
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * These colours pair by index with gradientStops. The sheen stays transparent up to halfway, then
 * rises to 6% white at 0.7 and 15% white at the end.
 */
val gradientColors = listOf(
    Color.Transparent,
    Color.Transparent,
    Color.White.copy(alpha = 0.06f),
    Color.White.copy(alpha = 0.15f)
)

/**
 * These stops must keep the same count as gradientColors, which is four.
 */
val gradientStops = listOf(0f, 0.5f, 0.7f, 1f)

/**
 * This makes a clear-white-clear band, used for the shimmer border brush.
 */
val shimmerColors = listOf(
    Color.White.copy(0.0f),
    Color.White.copy(0.66f),
    Color.White.copy(0.0f)
)

/**
 * Draws one card. Its height scales with the page's distance from the centre, and its colours are
 * taken from the stream's poster gradient.
 */
@Composable
fun SpotlightCardComposable(
    pageConfig: MutableState<LiveStreamInfo?>,
    exploreTabListener: ExploreTabListener?,
    sectionId: String?,
    sectionRank: String?,
    tileRank: Int?,
    sectionIID: String?,
    currentOffsetForPage: Float,
    pagerState: PagerState,
    animationTriggered: SnapshotStateMap<Int, Boolean>,
    isCurrentPage: Boolean,
) {
    // This is read once per stream the card shows. A null start colour, or one that parseColor
    // cannot parse, falls back to the card background.
    val cardBottomColor = colorResource(R.color.explore_card_bottom_bg)
    // The state is only read after this, so the colour changes only when the remembered key, the
    // stream, changes.
    val colorStartCompose = remember(pageConfig.value) {
        mutableStateOf(
            pageConfig.value?.posterGradient?.startColor?.let {
                runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull()
            } ?: cardBottomColor
        )
    }

    // The end colour supplies three of the four stops below, so most of the bottom fade takes its
    // hue.
    val colorEndCompose = remember(pageConfig.value) {
        mutableStateOf(
            pageConfig.value?.posterGradient?.endColor?.let {
                runCatching { Color(AndroidColor.parseColor(it)) }.getOrNull()
            } ?: cardBottomColor
        )
    }

    // The fade runs top to bottom. It starts fully transparent in the start colour, reaches the
    // end colour at half alpha at 25%, and is solid from 70% down.
    val colorStops = arrayOf(
        0.0f to colorStartCompose.value.copy(alpha = 0.0f),
        0.25f to colorEndCompose.value.copy(alpha = 0.5f),
        0.7f to colorEndCompose.value.copy(alpha = 1f),
        1.0f to colorEndCompose.value.copy(alpha = 1f)
    )

    val infiniteTransition = rememberInfiniteTransition()
    // The angle swings between 315 and 225 degrees, a 90-degree sweep. Each leg takes 3000 ms
    // after a 500 ms delay, then the motion reverses.
    val animatedValue by infiniteTransition.animateFloat(
        initialValue = 315f,
        targetValue = 225f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, delayMillis = 500),
            repeatMode = RepeatMode.Reverse
        )
    )

    val shimmerInfiniteTransition = rememberInfiniteTransition()
    // X and Y use the same spec in the same transition, so they hold equal values and the band
    // moves along the diagonal.
    val translateAnimation = shimmerInfiniteTransition.animateFloat(
        initialValue = 1500f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, 500),
            repeatMode = RepeatMode.Reverse
        )
    )
    val translateY = shimmerInfiniteTransition.animateFloat(
        initialValue = 1500f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, 500),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The band runs from (t, t) to (t-600, t-300). For example, at t=1500 it spans (1500,1500) to
    // (900,1200), and at t=0 it has moved off to the top-left. Both end colours are clear, so
    // outside the band the brush is transparent.
    val brush = Brush.linearGradient(
        shimmerColors,
        start = Offset(translateAnimation.value, translateY.value),
        end = Offset(translateAnimation.value - 600f, translateY.value - 300f)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(ComposeConstants.spotlightCardHeight)
            .graphicsLayer {
                // Cards away from the centre shrink down to 80%
                val fraction = 1f - abs(currentOffsetForPage).coerceIn(0f, 1f)
                // Worked values: an offset of 0 gives scaleY 1; an offset of 0.5 gives 0.5*1 +
                // 0.5*0.8 = 0.9; any offset of 1 or more gives 0.8. Only the height is scaled.
                scaleY = fraction * 1f + (1 - fraction) * 0.8f
            }
            .customShadow(
                colorResource(R.color.explore_card_bottom_bg).copy(alpha = 0.8f),
                ComposeConstants.spotlightShadowOffset,
                20.dp,
                45.dp,
                45.dp,
                25.dp
            )
            .clip(RoundedCornerShape(ComposeConstants.spotlightCornerRadius))
            .clickable(onClick = {
                pageConfig.value.let {
                    // The item passed may be null, and a null tileRank becomes the text "null"
                    // through toString.
                    exploreTabListener?.onTileClicked(
                        it,
                        sectionId,
                        "spotlight",
                        tileRank.toString(),
                        sectionRank,
                        sectionIID
                    )
                }
            })
            .then(
                run {
                    // A width of 0.dp is a hairline border in Compose, drawn with the moving
                    // shimmer brush and only on the current page.
                    if (isCurrentPage) {
                        Modifier.border(
                            0.dp, brush,
                            RoundedCornerShape(ComposeConstants.spotlightCornerRadius)
                        )
                    } else {
                        Modifier
                    }
                }
            )
    ) {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // With no image URL, the card shows only the gradient overlay and the content on the
            // clip.
            pageConfig.value?.imageUrl?.let {
                NetworkImageAtom(
                    it,
                    Modifier.fillMaxSize()
                )
            }

            // The two backgrounds stack in order: the colour fade is drawn first, then the angled
            // sheen is painted over it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(ComposeConstants.spotlightGradientHeight)
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(*colorStops))
                    .background(
                        AngledLinearGradient(
                            gradientColors,
                            gradientStops,
                            TileMode.Clamp,
                            animatedValue
                        )
                    )
            )

            // A null rank is passed on as 0.
            SpotlightContentBoxOrganism(
                pageConfig.value,
                tileRank ?: 0,
                pagerState,
                animationTriggered
            )
        }
    }


}

/**
 * Nothing is drawn when pageConfigs is null.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SpotlightPager(
    pageConfigs: List<LiveStreamInfo>?,
    exploreTabListener: ExploreTabListener?,
    sectionId: String?,
    sectionRank: String?,
    sectionIID: String?,
    exploreLiveSectionViewModel: ExploreLiveSectionViewModel,
    lifeCycleEvent: Lifecycle.Event?
) {
    pageConfigs?.let {

        val pagerState = rememberPagerState()
        // Keyed on the list, so a later pageConfigs list passed in replaces this one and sets the
        // page count.
        val pageConfigListMutableState = remember(pageConfigs) { mutableStateOf(pageConfigs) }

        // This map is remembered without a key, so its entries last across new lists for as long
        // as the pager stays in composition.
        val animationTriggered = remember { SnapshotStateMap<Int, Boolean>() }

      //  ScrollBehaviour

        val isAutoScrollEnable = remember {
            // Only the lifecycle events below change this flag.
            mutableStateOf<Boolean>(true)
        }

        // Auto-scroll is suspended while the user drags the pager
        val isAutoScrollState = pagerState.interactionSource.collectIsDraggedAsState()

        // This runs on each composition, so the last event passed in decides the flag; any other
        // event leaves it unchanged.
        when (lifeCycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                isAutoScrollEnable.value = true

            }

            Lifecycle.Event.ON_PAUSE -> {
                isAutoScrollEnable.value = false
            }

            else -> {}
        }

        // While a drag is in progress the effect leaves composition and its loop is cancelled.
        // When the drag ends, the effect starts again with a full delay.
        if (!isAutoScrollState.value) {
            LaunchedEffect(key1 = isAutoScrollEnable.value) {
                // A change of the flag's value restarts the effect. When the flag is false the
                // loop ends at once, and an empty pager also stops it.
                while (isAutoScrollEnable.value && pagerState.pageCount != 0) {
                    // The wait between advances comes from the feature registry, with 3000 ms as
                    // the default.
                    delay(
                        exploreLiveSectionViewModel.featureRegistry.value
                            .spotlightAutoScrollDelay.getOrDefault(3000L)
                    )
                    // The modulo wraps to the start: with 5 pages, page 4 goes to (4+1)%5 = 0.
                    // Each move takes 5000 ms on a fast-start, slow-finish curve.
                    pagerState.animateScrollToPage(
                        (pagerState.currentPage + 1) % pagerState.pageCount,
                        animationSpec = tween(
                            5000,
                            0,
                            CubicBezierEasing(0.25f, 1f, 0.5f, 1f)
                        )
                    )
                }
            }
        }


        Column {

            // The page count follows the size of the current list.
            HorizontalPager(
                count = pageConfigListMutableState.value.size,
                modifier = Modifier.fillMaxWidth(1f),
                state = pagerState,
                contentPadding = PaddingValues(
                    start = ComposeConstants.spotlightContentPadding,
                    top = ComposeConstants.spotlightContentPadding,
                    end = ComposeConstants.spotlightContentPadding,
                    bottom = ComposeConstants.spotlightBottomPadding
                ),
                itemSpacing = ComposeConstants.spotlightItemSpacing
            ) { page ->
                val pageConfigMutableState = remember(pageConfigListMutableState.value[page]) {
                    // Keyed on the page's item, so the page takes the item of a new list.
                    mutableStateOf<LiveStreamInfo?>(pageConfigListMutableState.value[page])
                }
                // This is the page's signed distance in pages from the scroll position, 0 when it
                // is centred; the card uses it for scaling.
                val pageOffset = calculateCurrentOffsetForPage(page)

                // Only the first time a page index is seen does this store true; any value already
                // stored is kept.
                animationTriggered[page] = animationTriggered[page] ?: true

                // This one flag drives both the view report and the shimmer border.
                val currentLaunchedEffect = pagerState.currentPage == page

                // This re-runs in every composed page whenever the current page changes; only the
                // current page reports its item, with its own index.
                LaunchedEffect(key1 = pagerState.currentPage) {
                    if (currentLaunchedEffect) exploreTabListener?.onTileViewed(
                        "spotlight",
                        sectionRank,
                        page.toString(),
                        sectionIID,
                        pageConfigMutableState.value
                    )
                }

                // The page index is passed as tileRank, so clicks report the page position as the
                // rank.
                SpotlightCardComposable(
                    pageConfigMutableState,
                    exploreTabListener,
                    sectionId,
                    sectionRank,
                    page,
                    sectionIID,
                    pageOffset,
                    pagerState,
                    animationTriggered,
                    currentLaunchedEffect
                )

            }

            // The indicator sits centred under the pager, with solid white for the active page and
            // 40% white for the others.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                activeColor = Color.White,
                inactiveColor = Color.White.copy(0.4f),
                indicatorWidth = ComposeConstants.pagerIndicatorSize,
                indicatorHeight = ComposeConstants.pagerIndicatorSize
            )
        }



    }
}
