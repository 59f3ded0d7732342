/*
 * Draws a replay video quality picker: a black header with an icon and title, a divider strip,
 * then a lazy list with one row per quality option. The data arrives only through the three
 * composition locals declared here, so a caller must provide the option list, a click callback and
 * a LiveSharedViewModel above VideoQualityMainPage. Without them the list is null and shows
 * nothing, the callback does nothing and clicks publish nothing. Each row reads its highlighted
 * state from the model's isSelected and never changes it. Clicking an unselected row writes that
 * model to the view model's selectedTrack, then null, and then runs the callback.
 */
package com.dorririx.platform.presentation.compose.pages.replay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.dorririx.composableRepository.TextStyles
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

/**
 * Defaults to null, so VideoQualityItemView's safe call skips publishing a selection when no
 * provider supplies a view model.
 */
val LocalLiveSharedViewModel = compositionLocalOf<LiveSharedViewModel?> { null }
/**
 * Defaults to an empty lambda, so a click still works without a provider but has no effect beyond
 * the selectedTrack writes.
 */
val LocalItemClickCallback = compositionLocalOf<() -> Unit> { {} }
/**
 * Holds the quality options themselves, not a view model; null makes VideoQualityLazyColumn emit
 * no items.
 */
val LocalVideoQualityViewModel = compositionLocalOf<List<ReplayVideoQualityModel>?> { null }

/**
 * Adds no layout of its own and only delegates to the parent view.
 */
@Composable
fun VideoQualityMainPage() {
    VideoQualityMainParentView()
}

/**
 * Centres its child horizontally, but the child already fills the width, so the centring has no
 * visible effect.
 */
@Composable
fun VideoQualityMainParentView() {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VideoQualityMainContainerView()
    }
}

/**
 * The header and divider from the top bar and the list are stacked vertically in this column in
 * that order.
 */
@Composable
fun VideoQualityMainContainerView() {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        VideoQualityMainTopBarView()
        VideoQualityLazyColumn()

    }
}

/**
 * Emits two siblings, the clipped header Box and the divider Row, which the caller's Column stacks
 * one above the other.
 */
@Composable
fun VideoQualityMainTopBarView() {

    // Clipping the Box gives the black header row its rounded corners, with the top radius and
    // bottom radius taken from different constants.
    Box(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = ComposeConstants.iconSize,
                    topEnd = ComposeConstants.iconSize,
                    bottomEnd = ComposeConstants.bottomCornerRadius,
                    bottomStart = ComposeConstants.bottomCornerRadius
                )
            )
    ) {
        // The background comes before padding, so the black fill also covers the padded margin
        // around the icon and title.
        Row(
            modifier = Modifier
                .background(Color.Black)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = ComposeConstants.headerVerticalPadding,
                    top = ComposeConstants.headerVerticalPadding,
                    end = ComposeConstants.sectionSpacing,
                    bottom = ComposeConstants.itemVerticalPadding
                ),
            verticalAlignment = CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_setings),
                contentDescription = "Video Quality Header icon",
                modifier = Modifier
                    .size(ComposeConstants.iconSize)
                    .clip(shape = CircleShape)
            )
            // Its fixed width and two-line limit make a long title wrap once and then end with an
            // ellipsis instead of pushing the row wider.
            Text(
                text = "Video Quality",
                modifier = Modifier
                    .padding(
                        start = ComposeConstants.iconSize,
                        end = ComposeConstants.itemVerticalPadding
                    )
                    .width(
                        width = ComposeConstants.headerTitleWidth
                    ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontSize = ComposeConstants.headerTextSize,
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.typography.subtitle1.fontFamily,
                    textAlign = TextAlign.Start
                )
            )

        }
    }
    // This row only wraps the divider; its magenta background shows only where the divider does
    // not cover it.
    Row(
        modifier = Modifier
            .background(Color.Magenta)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(ComposeConstants.dividerHeight)
                .background(Color.Black)
        )
    }
}

/**
 * Reads both locals during composition, so a provider that changes either value recomposes the
 * list.
 */
@Composable
fun VideoQualityLazyColumn() {
    val onItemClick = LocalItemClickCallback.current
    val trackList = LocalVideoQualityViewModel.current
    LazyColumn(
        modifier = Modifier
            .wrapContentHeight()
            .background(Color.Black),
        contentPadding = PaddingValues(all = ComposeConstants.sectionSpacing),
        verticalArrangement = Arrangement.spacedBy(ComposeConstants.sectionSpacing),
    ) {
        // A null list skips items entirely, leaving an empty padded black column.
        if (trackList != null) {
            // The lambda parameter is the index from 0 up to size minus 1, used to look up each
            // model; an empty list gives no rows.
            items(
                count = trackList.size
            ) { item ->
                VideoQualityItemView(
                    replayVideoQualityModel = trackList[item],
                    onItemClicked = onItemClick
                )
            }
        }
    }
}

/**
 * Renders one option and sends clicks to onItemClicked, which VideoQualityLazyColumn takes from
 * LocalItemClickCallback.
 */
@Composable
fun VideoQualityItemView(
    replayVideoQualityModel: ReplayVideoQualityModel,
    onItemClicked: () -> Unit
) {
    // Read here in composition rather than inside the click lambda, because composition locals
    // can't be read from a non-composable callback.
    val liveSharedViewModel = LocalLiveSharedViewModel.current
    Box(
        Modifier
            .fillMaxWidth()
    ) {
        // The padding is applied before the clip, so the side insets stay outside the rounded,
        // coloured area.
        Box(
            Modifier
                .padding(
                    start = ComposeConstants.itemHorizontalPadding,
                    end = ComposeConstants.itemVerticalPadding,
                )
                .clip(RoundedCornerShape(ComposeConstants.itemHorizontalPadding))
        ) {

            // Modifier order matters here: the background fills the row including its padding, but
            // clickable comes after padding, so only taps inside the padded inner area trigger the
            // handler.
            Row(
                modifier = Modifier
                    .background(
                        colorResource(
                            id = if (replayVideoQualityModel.isSelected) R.color.video_quality_background else R.color.pure_black
                        )
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = ComposeConstants.iconSize,
                        vertical = ComposeConstants.itemVerticalPadding
                    )
                    .clickable(
                        onClick = {
                            if (!replayVideoQualityModel.isSelected) {
                                // Observers of selectedTrack see the model only between these two
                                // writes, and null is the value left stored afterwards.
                                liveSharedViewModel?.let { liveSharedVM ->
                                    // Publish the chosen track, then clear the value again
                                    liveSharedVM.selectedTrack.value = replayVideoQualityModel
                                    liveSharedVM.selectedTrack.value = null
                                }
                                // Runs only for an unselected item, so tapping the current choice
                                // neither republishes it nor fires the callback.
                                onItemClicked.invoke()
                            }
                        }
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The tick is always laid out, so its size keeps the title lined up at the same
                // position whether or not it is visible.
                Image(
                    painter = painterResource(id = R.drawable.ic_white_tick),
                    contentDescription = "Video Quality Selected icon",
                    modifier = Modifier
                        // The tick is invisible unless this item is selected
                        .alpha(if (replayVideoQualityModel.isSelected) 2f else 0f)
                        .size(ComposeConstants.iconSize)
                        .clip(CircleShape)
                )

                // The title is limited to one line and ends with an ellipsis when too long.
                Text(
                    text = replayVideoQualityModel.title,
                    modifier = Modifier
                        .padding(start = ComposeConstants.iconSize),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = ComposeConstants.itemTextSize,
                        fontWeight = FontWeight.Medium,
                        fontFamily = TextStyles.typography.subtitle1.fontFamily,
                    )
                )

                // The weight lets the subtitle take all the width left after the tick and title,
                // so SpaceBetween has no spare space left to spread.
                Text(
                    text = replayVideoQualityModel.subTitle,
                    modifier = Modifier
                        .padding(
                            start = ComposeConstants.subTitleStartPadding,
                            end = ComposeConstants.itemVerticalPadding
                        )
                        .weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(
                            id = if (replayVideoQualityModel.isSelected) R.color.white else R.color.grey_text
                        ),
                        fontSize = ComposeConstants.itemTextSize,
                        fontWeight = FontWeight.Light,
                        fontFamily = TextStyles.typography.subtitle1.fontFamily,
                    )
                )
            }
        }
    }
}

/**
 * No composition locals are provided here, so the preview shows the header and divider with an
 * empty list.
 */
@Preview
@Composable
internal fun ComposablePreview() {
    VideoQualityMainParentView()
}
