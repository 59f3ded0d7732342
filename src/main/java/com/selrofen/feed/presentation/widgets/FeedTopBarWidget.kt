/*
 * Renders the feed's top bar and slides it up or down as ad visibility changes, using the
 * HomeViewModel scoped to the activity. AnimatedFeedTopBar turns each AdVisibilityState into a
 * target offset and an animation spec. It animates that Dp with animateDpAsState and passes the
 * result to FeedTopBarLayout as a vertical offset. The layout draws a full-width box with a logo
 * at the start. It hands the icons at the end to FeedTopBarRightContent, which sends each click to
 * the injected FeedEventListener from a coroutine tied to the composition.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.widgets.ResourceIcon
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.modifier.TopBarStyle
import com.selrofen.feed.domain.models.widgets.TopBarOffsetAnimation
import com.selrofen.feed.domain.models.widgets.TopBarRightData
import com.selrofen.feed.domain.models.widgets.TopBarWidgetData
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.view.topBarContentModifier
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

// Default offset used for both positions(initial position)
val DefaultOffset: Dp = 0.dp

@Composable
fun AnimatedFeedTopBar(
    topBarWidgetData: TopBarWidgetData
) {
    // The cast only works when the composable is hosted in an AppCompatActivity; any other context
    // throws ClassCastException. Using the activity as the store owner lets this bar share one
    // HomeViewModel with other composables in the same activity.
    val activity = LocalContext.current as AppCompatActivity
    val viewModel = koinViewModel<HomeViewModel>(
        viewModelStoreOwner = activity
    )
    // Before the flow emits, Offset(0) keeps the bar at its resting offset with no animation.
    val adVisibilityState = viewModel.adVisibility().collectAsState(initial = AdVisibilityState.Offset(0))

    // The hide distance equals the bar's own height, so hiding moves it exactly out of its slot.
    // It is recomputed only when topBarWidgetData changes.
    val offset = remember(topBarWidgetData) {
        topBarWidgetData.style.container.height
    }

    val adVisibilityValue = adVisibilityState.value
    // Keyed on the state and the offset, so a new target and spec are built only when one of them
    // changes, not on every recomposition.
    val topBarAnimation = remember(adVisibilityValue, offset) {
        when (adVisibilityValue) {
            is AdVisibilityState.Visible -> {
                val isAdVisible = adVisibilityValue.visible
                // For example, a container height of 56.dp gives -56.dp when the ad is hidden,
                // which puts the bar fully above its slot, and 0.dp when the ad is shown.
                val targetOffset = if (!isAdVisible) -offset else DefaultOffset
                // Hiding the bar takes 300 ms and bringing it back takes 500 ms.
                val animationSpec = if (!isAdVisible) {
                    tween<Dp>(durationMillis = 300)
                } else {
                    tween<Dp>(durationMillis = 500)
                }
                TopBarOffsetAnimation(targetOffset, animationSpec)
            }

            is AdVisibilityState.Offset ->
                TopBarOffsetAnimation(DefaultOffset, snap())
        }
    }

    // The value animates from wherever it currently is toward the new target. An Offset state uses
    // snap(), so the bar jumps straight to 0.dp and cuts off any slide in progress.
    val calculatedOffset by animateDpAsState(
        targetValue = topBarAnimation.targetOffset,
        animationSpec = topBarAnimation.animationSpec, label = "TopBarHideShow"
    )

    // Offset only shifts where the bar is drawn, not its measured size, so its space in the parent
    // stays reserved while it is hidden.
    FeedTopBarLayout(
        modifier = Modifier
            .offset(y = calculatedOffset),
        topBarWidgetData = topBarWidgetData
    )
}

@Composable
fun FeedTopBarLayout(modifier: Modifier, topBarWidgetData: TopBarWidgetData) {
    val style = topBarWidgetData.style
    // The height is the same container height that AnimatedFeedTopBar uses as the hide distance.
    // Padding comes after the background, so the background also fills the padded area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(style.container.height)
            .background(
                color = style.container.backgroundColor,
                shape = RectangleShape
            )
            .padding(style.container.padding),
    ) {
        // Logo: start-aligned
        val logoDescription = stringResource(R.string.accessibility_brand_logo)
        ResourceIcon(
            Modifier
                .height(style.logo.height)
                .align(Alignment.CenterStart)
                .semantics { contentDescription = logoDescription },
            R.drawable.glance_logo
        )
        // Dynamic Items: End-aligned
        FeedTopBarRightContent(
            modifier = Modifier.align(Alignment.CenterEnd),
            rightData = topBarWidgetData.rightData,
            style = style,
        )
    }
}

@Composable
private fun FeedTopBarRightContent(
    modifier: Modifier,
    rightData: TopBarRightData,
    style: TopBarStyle,
) {
    // The context is captured here so it can be passed along with each interaction when an item is
    // clicked.
    val eventListener = koinInject<FeedEventListener>()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Built only when the shadow style changes. It is null when no shadow is set, and the items
    // then use a plain Modifier instead.
    val shadowModifier = remember(style.item.shadow) {
        style.item.shadow?.let {
            Modifier.shadow(
                elevation = it.elevation,
                shape = it.shape,
                ambientColor = it.ambientColor,
                spotColor = it.spotColor
            )
        }
    }
    val items = rightData.items
    // With no items, the Row is skipped and nothing is drawn at the end of the bar.
    if (items.isNotEmpty()) {
        Row(
            modifier = modifier.topBarContentModifier(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items.forEach { item ->
                val description = stringResource(item.label.resId)
                val icon = item.icon
                ResourceIcon(
                    Modifier
                        .size(style.item.size)
                        .semantics { contentDescription = description }
                        .then(shadowModifier ?: Modifier)
                        .clickable {
                            coroutineScope.launch {
                                // Each click launches a separate coroutine that passes the item's
                                // interaction and the context, with null as the third argument.
                                eventListener.onInteraction(item.interaction, context, null)
                            }
                        },
                    icon
                )
            }
        }
    }
    // Cancels pending click handlers when the content leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            coroutineScope.cancel()
        }
    }
}
