/*
 * Draws the bottom overlay of a spotlight item from a nullable LiveStreamInfo. A viewer-count
 * badge is pinned to the top end, and a bottom-start column holds the creator avatar, the name and
 * an optional live badge, then a trends name and a title. Fading and sliding are not animated
 * here: the caller owns those State values, and each group reads its own alpha and, except for the
 * viewer count, its own offset. The only animation this file owns is an endless two-axis loop that
 * moves a highlight band along the live badge border. A null pageConfig still renders the name and
 * title as empty text.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorririx.composableRepository.NetworkImageAtom
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.R
import com.dorririx.platform.explore.compose.atoms.TextAtom
import com.dorririx.platform.presentation.compose.atoms.HorizontalSpacer
import com.dorririx.platform.presentation.compose.atoms.VerticalSpacer
import com.dorririx.platform.presentation.compose.constants.ComposeConstants

/**
 * Gradient stops for the live badge border. They are transparent at both ends and brightest in the
 * middle, so only a narrow highlight shows. The gradient clamps to its end colors outside its
 * start and end points, so the rest of the border stays transparent.
 */
val liveBadgeGradientColors = listOf(
    Color.White.copy(alpha = 0.0f),
    Color.White.copy(alpha = 0.2f),
    Color.White.copy(alpha = 0.8f),
    Color.White.copy(alpha = 0.2f),
    Color.White.copy(alpha = 0.0f)
)

/**
 * Reads the value of each State argument during composition, so any change in the caller's
 * animations recomposes this function and applies the new alpha and offset values.
 */
@Composable
fun SpotlightContentBottomOrganism(
    pageConfig: LiveStreamInfo?,
    alphaTitle: State<Float>,
    yTranslationTitle: State<Dp>,
    alphaTrendsName: State<Float>,
    yTranslationTrendsName: State<Dp>,
    alphaViewerCount: State<Float>,
    alpha: State<Float>,
    yTranslation: State<Dp>,
) {
    // Only the exact streamType "lst" counts as live. Any other value, or a null pageConfig, hides
    // the live badge, although the border animation below still runs.
    val isLive = pageConfig?.streamType == "lst"

    // Infinite transition for brush movement (continuous sliding)
    val infiniteTransition = rememberInfiniteTransition()
    // Both axes use the same 2000 ms linear tween with Restart, so X and Y stay in step and jump
    // back together. X sweeps from 100 to 400 while Y sweeps from 0 to 400, both in raw pixels.
    val brushOffsetX by infiniteTransition.animateFloat(
        initialValue = 100f,
        targetValue = 400f, // Movement intensity controlled here (no Dp based measurement)
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    val brushOffsetY by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 400f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing), // Duration for a full cycle
            repeatMode = RepeatMode.Restart // Restart the animation from the start when it ends
        )
    )

    // The viewer-count row and the bottom column are both children of this one Box, aligned to
    // opposite corners, so they overlap in the same area rather than stacking.
    Box(
        modifier = Modifier.fillMaxWidth().background(Color.Transparent)
            .padding(ComposeConstants.containerPadding)
    ) {
        // Unlike the bottom groups, this row takes its alpha only from alphaViewerCount and has no
        // offset. It stays in the layout even when viewerCount is null.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .alpha(alphaViewerCount.value)
                .align(Alignment.TopEnd)
        ) {
            // viewer count
            pageConfig?.viewerCount?.let {
                // Clip and background come before padding, so the dark rounded pill extends around
                // the padded icon and count.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(ComposeConstants.avatarSize)
                        .clip(RoundedCornerShape(ComposeConstants.iconSize))
                        .background(colorResource(R.color.black_o_40))
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = ComposeConstants.badgePaddingHorizontal, vertical = ComposeConstants.badgePaddingVertical)
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(ComposeConstants.avatarSize),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.viewers),
                            contentDescription = "icon",
                            modifier = Modifier.size(ComposeConstants.iconSize),
                            tint = Color.White
                        )
                        HorizontalSpacer(ComposeConstants.itemSpacing)
                        // The count is converted to Long and formatted by prettyCount, with the
                        // suffix string passed as-is.
                        TextAtom(
                            it.toLong().prettyCount("KMBTPE"),
                            ComposeConstants.captionTextSize,
                            Color.White,
                            FontWeight.W700
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(1f).align(Alignment.BottomStart),
        ) {
            // Avatar, name and live badge share alpha and yTranslation, so they fade and slide as
            // one unit.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .offset(y = yTranslation.value)
                    .alpha(alpha.value)
            ) {
                // Without a creatorImageUrl no avatar is drawn, but the spacer after it still adds
                // leading space before the name.
                pageConfig?.creatorImageUrl?.let {
                    NetworkImageAtom(
                        imageUrl = it,
                        modifier = Modifier
                            .size(ComposeConstants.avatarSize)
                            .align(Alignment.CenterVertically),
                    )
                }

                HorizontalSpacer(ComposeConstants.itemSpacing)

                // A null creatorName becomes an empty string, so the text slot is still composed.
                TextAtom(
                    pageConfig?.creatorName?.toString().orEmpty(),
                    ComposeConstants.nameTextSize,
                    Color.White,
                    FontWeight.SemiBold,
                    Modifier.wrapContentSize().align(Alignment.CenterVertically)
                )

                HorizontalSpacer(ComposeConstants.itemSpacing)

                // The badge is clipped and filled with the strawberry color, then a 1 dp border is
                // drawn with the same rounded shape, so the moving highlight follows the pill's
                // outline.
                if (isLive) {
                    // The border gradient runs along a diagonal 200 px segment that ends at
                    // (brushOffsetX, brushOffsetY). At the start of a cycle it spans (-100, -200)
                    // to (100, 0), and at the end (200, 200) to (400, 400), so the bright middle
                    // stop crosses the badge diagonally and then restarts.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .align(Alignment.CenterVertically)
                            .clip(RoundedCornerShape(ComposeConstants.badgePaddingHorizontal))
                            .background(colorResource(R.color.strawberry))
                            .border(
                                width = 1.dp,
                                brush = brushOffsetX.let { t ->
                                    Brush.linearGradient(
                                        colors = liveBadgeGradientColors,
                                        start = Offset(t - 200f, brushOffsetY - 200f),
                                        end = Offset(t, brushOffsetY)
                                    )
                                },
                                shape = RoundedCornerShape(ComposeConstants.badgePaddingHorizontal)
                            )
                    ) {
                        // Fixed spacers on both sides of the text give the badge its horizontal
                        // inner padding, while the text's own vertical padding sets the badge
                        // height.
                        HorizontalSpacer(ComposeConstants.badgeTextSpacing)

                        TextAtom(
                            stringResource(R.string.live).uppercase(),
                            ComposeConstants.badgeTextSize,
                            Color.White,
                            FontWeight.SemiBold,
                            Modifier
                                .wrapContentSize()
                                .padding(vertical = ComposeConstants.badgePaddingVertical)
                                .align(Alignment.CenterVertically)
                        )

                        HorizontalSpacer(ComposeConstants.badgeTextSpacing)
                    }
                }
            }

            // Fixed gap between the creator row and the text below, sized by iconSize.
            VerticalSpacer(ComposeConstants.iconSize)

            // A missing trendsName drops both the text and its trailing spacer, so the title moves
            // up without a leftover gap.
            pageConfig?.trendsName?.let {
                TextAtom(
                    it.uppercase(),
                    ComposeConstants.captionTextSize,
                    Color.White,
                    FontWeight.Light,
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.Start)
                        .alpha(alphaTrendsName.value)
                        .offset(y = yTranslationTrendsName.value),
                    false,
                    1,
                    androidx.compose.ui.text.font.FontFamily.SansSerif
                )
                VerticalSpacer(ComposeConstants.badgePaddingVertical)
            }

            // The title fades and slides with its own State pair, independent of the creator row.
            // A null title renders as empty text.
            TextAtom(
                pageConfig?.title?.toString().orEmpty(),
                ComposeConstants.titleTextSize,
                Color.White,
                FontWeight.SemiBold,
                Modifier
                    .wrapContentSize()
                    .alpha(alphaTitle.value)
                    .offset(y = yTranslationTitle.value),
                false,
                3
            )
        }
    }
}
