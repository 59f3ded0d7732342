/*
 * Builds a bottom sheet that lists hosts in sections, each row showing an avatar, a name, an
 * optional follower count and a follow toggle button. Data flows top-down: FollowBottomSheetPageUi
 * walks the HostGroup list and emits a section header for each group and one row for each
 * HostItem. Rows share no state; the only local state is the press flag inside each button. Clicks
 * go upward through the two nullable callbacks, and a new follow status is shown only when it
 * comes back in an updated hostItem.
 */
package com.dorririx.platform.presentation.compose.pages.follow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.dorririx.composableRepository.DorririxColors
import com.dorririx.composableRepository.DorririxDesignSystem
import com.dorririx.platform.R
import com.dorririx.platform.live.page.data.dataclass.HostGroup
import com.dorririx.platform.live.page.data.dataclass.HostItem
import com.dorririx.platform.presentation.compose.atoms.CaptionText
import com.dorririx.platform.presentation.compose.atoms.HorizontalSpacer
import com.dorririx.platform.presentation.compose.atoms.SectionHeaderText
import com.dorririx.platform.presentation.compose.atoms.TitleText
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer
import com.dorririx.platform.presentation.compose.constants.SpacingTokens

/**
 * Public entry point that only forwards its arguments to FollowBottomSheetPageUi, which the
 * preview calls directly.
 */
@Composable
fun HostDetailsBottomSheetPage(
    hostList: List<HostGroup>?,
    onFollowUnFollowClicked: ((HostItem) -> Unit)?,
    onProfileImageClicked: ((String) -> Unit)?,
) {
    FollowBottomSheetPageUi(hostList, onFollowUnFollowClicked, onProfileImageClicked)
}

@Composable
fun FollowBottomSheetPageUi(
    hostList: List<HostGroup>?,
    onFollowUnFollowClicked: ((HostItem) -> Unit)?,
    onProfileImageClicked: ((String) -> Unit)?
) {
    // The rounded top corners and translucent background give the sheet its shape. A null hostList
    // leaves only the fixed header. Groups render in list order, each as a section header followed
    // by its rows, and a group with no hosts still gets a header with count 0.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = DorririxColors.transparentWhiteColor,
                shape = RoundedCornerShape(topStart = SpacingTokens.xxxl, topEnd = SpacingTokens.xxxl)
            )
    ) {
        FBSHeader()
        hostList?.forEach {
            // The group size is passed as count so the header can choose singular or plural
            // wording.
            HostItemHeaderComposable(isHost = it.isHost, count = it.hosts.size)
            it.hosts.forEach { hostItem ->
                FollowCreatorInfoItemComposable(
                    hostItem = hostItem,
                    onFollowUnFollowClicked = onFollowUnFollowClicked,
                    onProfileImageClicked = onProfileImageClicked
                )
            }
        }
    }
}

/**
 * There is no wrapping layout, so these elements are placed directly in the caller's Column: a
 * gap, the centred title, a gap, a full-width divider of height xxxs, then a smaller gap before
 * the first section.
 */
@Composable
fun FBSHeader() {
    VerticalSpacer(SpacingTokens.xxxl)
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        TitleText(
            stringResource(id = R.string.in_this_live_show),
            Color.White,
            Modifier.wrapContentSize()
        )
    }
    VerticalSpacer(SpacingTokens.xxxl)
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(SpacingTokens.xxxs)
            .background(DorririxColors.lightGreyColor1)
    )
    VerticalSpacer(SpacingTokens.m)
}


/**
 * One host row. With weight(1f), the left part takes whatever width remains after the spacer and
 * the follow button, so the button keeps its size beside long names.
 */
@Composable
fun FollowCreatorInfoItemComposable(
    hostItem: HostItem,
    onFollowUnFollowClicked: ((HostItem) -> Unit)?,
    onProfileImageClicked: ((String) -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.m, vertical = SpacingTokens.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .weight(1f)
                .clickable { onProfileImageClicked?.invoke(hostItem.uid ?: "") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberUrlImagePainter(hostItem.profileImage),
                null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(SpacingTokens.xxxxl),
                contentScale = ContentScale.Crop
            )
            HorizontalSpacer(SpacingTokens.m)
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = hostItem.displayName ?: "",
                    modifier = Modifier
                        .width(SpacingTokens.xl)
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = SpacingTokens.textSizeM,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DorririxDesignSystem.typography.body.m.fontFamily
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The follower caption appears only above 1000. A count of exactly 1000, or a null
                // count treated as 0, shows no caption, while 1001 does. The text is
                // beautifyCount's result followed by the localized followers label.
                if ((hostItem.followerCount ?: 0) > 1000) {
                    VerticalSpacer(SpacingTokens.xxs)
                    CaptionText(
                        "${
                            beautifyCount(
                                hostItem.followerCount ?: 0,
                                "kMBTPE"
                            )
                        } ${stringResource(id = R.string.followers)}",
                        DorririxColors.lightGreyColor2,
                        Modifier.wrapContentSize()
                    )
                }
            }
        }
        HorizontalSpacer(SpacingTokens.m)
        FollowButtonComposable(hostItem, onFollowUnFollowClicked)
    }
}

/**
 * Shows nothing unless both uid and followToStatus are non-null. The label, fill, border colour
 * and border width all come from followToStatus and animate between two looks. Tapping only
 * reports the item and starts the press animation, so the look changes only when the caller
 * recomposes with an updated status.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun FollowButtonComposable(
    hostItem: HostItem,
    onFollowUnFollowClicked: ((HostItem) -> Unit)?
) {
    if (hostItem.uid != null && hostItem.followToStatus != null) {
        val buttonText = if (hostItem.followToStatus == true) {
            stringResource(id = R.string.following)
        } else {
            stringResource(id = R.string.follow)
        }
        // When true, this flag drives the scale to 0.8. When that animation ends, the listener
        // clears the flag and the scale animates back to 1. The second finish sets the flag to
        // false again, which changes nothing.
        var isClicked by remember { mutableStateOf(false) }
        // Shrinks on click and springs back once the animation has finished.
        val scale by animateFloatAsState(
            targetValue = if (isClicked) 0.8f else 1f,
            finishedListener = { isClicked = false }
        )
        val buttonContainerColor by animateColorAsState(
            if (hostItem.followToStatus == true) {
                Color.Transparent
            } else DorririxColors.followButtonColor
        )

        val buttonBorderColor by animateColorAsState(
            if (hostItem.followToStatus == true) {
                DorririxColors.followingBorderColor
            } else Color.Transparent
        )

        // The not-following state uses the thinner xxxxs width with a transparent colour, so only
        // the following state shows a visible border.
        val buttonBorderWidth by animateDpAsState(
            if (hostItem.followToStatus == true) {
                SpacingTokens.xxxs
            } else SpacingTokens.xxxxs
        )
        Surface(
            shape = RoundedCornerShape(SpacingTokens.s),
            color = buttonContainerColor,
            modifier = Modifier
                .height(SpacingTokens.xxl)
                .wrapContentWidth()
                .scale(scale)
                .clickable {
                    // The callback runs before the flag is set, within the same click. With a null
                    // callback, the button still plays its press animation.
                    onFollowUnFollowClicked?.invoke(hostItem)
                    isClicked = true
                }
                .border(
                    BorderStroke(buttonBorderWidth, buttonBorderColor),
                    RoundedCornerShape(SpacingTokens.s)
                ),
        ) {
            // Animates the swap between the following and follow labels whenever buttonText
            // changes across recompositions.
            AnimatedContent(
                targetState = buttonText,
            ) {
                Text(text = it)
            }
        }
    }
}

/**
 * isHost takes priority whatever the count is. Otherwise a count of exactly 1 gives the singular
 * co-host label, and any other count, such as 0 or 3, gives the plural.
 */
@Composable
fun HostItemHeaderComposable(isHost: Boolean, count: Int) {
    val title: String = when {
        isHost -> stringResource(id = R.string.host)
        count == 1 -> stringResource(id = R.string.co_host)
        else -> stringResource(id = R.string.co_hosts)
    }
    SectionHeaderText(
        title,
        Color.White,
        Modifier.padding(horizontal = SpacingTokens.m)
    )
}
