/*
 * Shows a list of image URLs as a swipeable carousel with rounded corners, a dot indicator and
 * previous/next buttons, and reports each page change to a callback. The pager state is the single
 * source of the current page: the buttons scroll it, and a collector on the same state reports the
 * moves. The buttons and the collector share a flag. A button sets it before scrolling, and the
 * collector reads it to label the move as a tap and then clears it.
 */
package glance.ui.sdk.appinstall.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import glance.ui.sdk.R
import glance.appinstall.ui.analytics.CarouselPageChangeAction
import kotlinx.coroutines.launch

/**
 * Round overlay button. When disabled, it shows a lighter backdrop, a dimmer icon and ignores
 * clicks, because clickable is turned off.
 */
@Composable
fun CarouselNavButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    icon: Int,
    onClick: () -> Unit
) {
    val buttonSize = dimensionResource(id = R.dimen.oci_image_carousel_nav_button_size)
    val iconPadding = dimensionResource(id = R.dimen.oci_image_carousel_nav_button_icon_padding)
    Box(
        modifier = modifier
            .size(buttonSize)
            .clip(RoundedCornerShape(50))
            .background(Color.Black.copy(alpha = if (enabled) 0.2f else 0.1f), RoundedCornerShape(50))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon fills the button minus the padding on every side. It has no content
        // description.
        Icon(
            modifier = Modifier
                .fillMaxSize()
                .padding(iconPadding),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = Color.White.copy(alpha = if (enabled) 1f else 0.6f)
        )
    }
}

/**
 * The default pager state comes from rememberPagerState, and the default callback ignores every
 * action.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    images: List<String>,
    pagerState: PagerState = rememberPagerState(),
    onPageChanged: (CarouselPageChangeAction) -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // Set by a button click before it scrolls, and read and cleared by the page collector.
    var pageChangedThroughNavButton by remember { mutableStateOf(false) }
    // The last page already reported. It starts at 0, so the initial emission of page 0 is not
    // reported.
    var prevPage by remember { mutableStateOf(0) }

    // Reports each page change, telling nav button taps apart from swipes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start and again whenever it changes.
        // Example: the next button on page 2 sets the flag, the page becomes 3, and 3 > 2 gives
        // CAROUSEL_TAP_RIGHT.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                when {
                    // Moved to a later page
                    page > prevPage -> {
                        if (pageChangedThroughNavButton) {
                            onPageChanged(CarouselPageChangeAction.CAROUSEL_TAP_RIGHT)
                        } else {
                            // A swipe to a later page is a leftward finger movement, so a forward
                            // swipe reports SWIPE_LEFT.
                            onPageChanged(CarouselPageChangeAction.CAROUSEL_SWIPE_LEFT)
                        }
                    }
                    // Moved to an earlier page
                    page < prevPage -> {
                        if (pageChangedThroughNavButton) {
                            onPageChanged(CarouselPageChangeAction.CAROUSEL_TAP_LEFT)
                        } else {
                            onPageChanged(CarouselPageChangeAction.CAROUSEL_SWIPE_RIGHT)
                        }
                    }
                    else -> return@collect
                }
                // These updates run only after a change is reported. Clearing the flag means a
                // later swipe is not labelled as a tap.
                prevPage = page
                pageChangedThroughNavButton = false
            }
    }

    // The clip rounds the images, and the indicator and buttons drawn on top are cut to the same
    // corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.oci_image_carousel_corner_radius)))
    ) {
        // One page per URL, cropped to fill. The content description carries the page index, for
        // example appImage0.
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) { page ->
            OciImage(url = images[page], contentDescription = "appImage${page}", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // The indicator and both buttons appear only when there are at least two images.
        if (images.size > 1) {
            HorizontalPagerIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(id = R.dimen.oci_image_carousel_indicator_padding)),
                pagerState = pagerState,
                activeColor = Color.White,
                inactiveColor = Color.White.copy(alpha = 0.3f),
                indicatorWidth = dimensionResource(id = R.dimen.oci_image_carousel_indicator_width)
            )
            CarouselNavButton(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                enabled = pagerState.currentPage > 0,
                icon = R.drawable.carousel_nav_prev,
                onClick = {
                    pageChangedThroughNavButton = true
                    scope.launch {
                        // currentPage is read again when the coroutine runs, and the guard keeps
                        // the target from going below page 0.
                        pagerState.currentPage.takeIf { it > 0 }?.let {
                            // scrollToPage jumps straight to the page without animating. The jump
                            // still changes currentPage, so the collector reports it.
                            pagerState.scrollToPage(it - 1)
                        }
                    }
                }
            )
            CarouselNavButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                enabled = pagerState.currentPage < images.size - 1,
                icon = R.drawable.carousel_nav_next,
                onClick = {
                    pageChangedThroughNavButton = true
                    scope.launch {
                        // The target is one past the page current when the coroutine runs.
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                    }
                }
            )
        }
    }
}
