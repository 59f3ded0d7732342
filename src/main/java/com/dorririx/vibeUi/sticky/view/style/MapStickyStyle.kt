/*
 * Supplies one StickyStyle variant by overriding the base's modifiers, spacing and text units, and
 * by extending the base ConstraintSet with positions for the note's parts. Most modifier
 * properties start from the base value and append size, offset or transform steps, and Compose
 * applies these in chain order. The ids used in constraintSet only take effect on composables that
 * carry a matching layoutId, and senderImageModifier sets one of them here.
 */
package com.dorririx.vibeUi.sticky.view.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

/**
 * Passes 1f and the gradient colours to StickyStyle; gradientColors is a plain constructor
 * parameter, so only initialisers such as stickyBackground can use it.
 */
class MapStickyStyle(
    override val cornerRadius: Dp,
    gradientColors: List<Color>
) : StickyStyle(1f, gradientColors) {

    /**
     * Sized to cornerRadius on both axes before the background, so the top-to-bottom gradient
     * fills exactly that square inside fixed 2dp corners.
     */
    override val stickyBackground: Modifier =
        super.stickyBackground
            .size(cornerRadius)
            .background(
                Brush.verticalGradient(gradientColors),
                shape = RoundedCornerShape(2.dp)
            )

    override val backgroundColor: TextUnit = 6.sp

    /**
     * Starts from a fresh Modifier rather than the base value; the "senderImage" layoutId is what
     * lets constraintSet place this view, and the clip crops the 12dp square to a circle.
     */
    override val senderImageModifier: Modifier = Modifier
        .size(12.dp)
        .layoutId("senderImage")
        .clip(CircleShape)

    override val textColor: TextUnit = 4.sp
    override val secondaryTextColor: TextUnit = 6.sp

    override val timeTextModifier: Modifier =
        super.timeTextModifier
            .size(12.dp)
            .padding(2.dp)

    /**
     * The 1.1 scale draws the badge at about 13.2dp while it still takes 12dp in layout.
     */
    override val avatarBadgeModifier: Modifier =
        super.avatarBadgeModifier
            .size(12.dp)
            .scale(1.1f, 1.1f)
            .offset(-0.62f.dp, -1.24f.dp)
            .rotate(-0.5f)

    override val commentBoxModifier: Modifier =
        super.commentBoxModifier
            .padding(end = 2.dp)
            .offset(-2f.dp, 0.dp)

    override val reactionIconModifier: Modifier =
        super.reactionIconModifier
            .size(4.dp)
            .offset(-1.dp, 1.dp)

    /**
     * Takes 6dp in layout but draws at 12dp after the 2x scale; because the offset comes after
     * scale and rotate, its shift is applied inside the transformed layer.
     */
    override val reactionCountModifier: Modifier =
        super.reactionCountModifier
            .size(6.dp)
            .scale(2f)
            .rotate(-24f)
            .offset(-2f.dp, 0.dp)

    override val reactionCountLayoutModifier: Modifier =
        super.reactionCountLayoutModifier
            .size(3.dp)
            .offset(6f.dp, 0.dp)

    override val tooltipModifier: Modifier =
        super.tooltipModifier
            .size(50.dp)
            .offset(-11.dp, 0.dp)

    override val timeModifier: Modifier =
        super.timeModifier
            .size(64.dp)
            .offset(0.dp, 10.dp)

    override val spacing: Dp = 4.dp

    override val iconModifier: Modifier = super.iconModifier.size(20.dp)

    /**
     * This is a getter, so unlike the vals above it builds a new chain from the base value on
     * every read.
     */
    override val smallIconModifier: Modifier
        get() = super.smallIconModifier
            .size(18.dp)
            .offset(-1.dp, -1.dp)

    override val largeIconModifier: Modifier
        get() = super.largeIconModifier.size(24.dp)

    /**
     * zIndex 0.1 draws the overlay above siblings left at the default of 0.
     */
    override val overlayModifier: Modifier
        get() = super.overlayModifier
            .offset(7.dp, 10.dp)
            .zIndex(0.1f)

    // Extends the base sticky layout with this style's positions.
    override val constraintSet: ConstraintSet =
        ConstraintSet(super.constraintSet) {
            val stickyBg = createRefFor("stickyBg")
            val senderImage = createRefFor("senderImage")
            val senderName = createRefFor("senderName")
            val timeTv = createRefFor("timeTv")
            val commentBox = createRefFor("commentBox")
            val reactionCountTvIcon = createRefFor("reactionCountTvIcon")
            val reactionCountLayout = createRefFor("reactionCountLayout")
            val tooltipIcon = createRefFor("tooltipIcon")

            // The image sits 4dp in from the sticky's top-left corner; below it, the name is 2dp
            // lower, and the time sits right of the name on the same top line.
            constrain(senderImage) {
                start.linkTo(stickyBg.start, margin = 4.dp)
                top.linkTo(stickyBg.top, margin = 4.dp)
            }

            constrain(senderName) {
                top.linkTo(senderImage.bottom, margin = 2.dp)
                start.linkTo(senderImage.start)
            }

            constrain(timeTv) {
                top.linkTo(senderName.top)
                start.linkTo(senderName.end)
            }

            // With links on all four sides and wrapContent, the box keeps its own size and is
            // centred in the area left after the margins, between 19dp from the left edge and 4dp
            // from the right.
            constrain(commentBox) {
                top.linkTo(stickyBg.top, margin = 4.dp)
                bottom.linkTo(stickyBg.bottom, margin = 4.dp)
                start.linkTo(stickyBg.start, margin = 19.dp)
                end.linkTo(stickyBg.end, margin = 4.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }

            // Start and end both link to the sticky's right edge, so the icon is centred on that
            // edge and half outside it; reactionCountLayout does the same.
            constrain(reactionCountTvIcon) {
                start.linkTo(stickyBg.end)
                top.linkTo(stickyBg.top, margin = 5.dp)
                end.linkTo(stickyBg.end)
            }

            constrain(reactionCountLayout) {
                top.linkTo(stickyBg.top, margin = 5.dp)
                start.linkTo(stickyBg.end)
                end.linkTo(stickyBg.end)
            }

            // Linking the end to the sticky's start places the tooltip fully outside on the left,
            // aligned to the bottom.
            constrain(tooltipIcon) {
                bottom.linkTo(stickyBg.bottom)
                end.linkTo(stickyBg.start)
            }
        }

}
