/*
 * Supplies the list-mode values of a sticky's look to the shared StickyStyle base: full opacity, a
 * vertical gradient background, small font sizes and modifiers for each part. Several modifiers
 * extend base modifiers inherited from StickyStyle, and the header, content and footer modifiers
 * are getters that rebuild on each read. The ConstraintSet at the end places each part by string
 * ids. Those ids must match the layoutId tags that the modifiers carry.
 */
package com.dorririx.vibeUi.sticky.view.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

/**
 * [StickyStyle] that provides the sizes, font sizes and constraints
 * for showing the contents of a sticky in a list.
 */
class ListStickyStyle(
    override val cornerRadius: Dp,
    colors: List<Color>
) : StickyStyle(
    alpha = 1f,
    colors = colors
) {

    /**
     * The gradient runs top to bottom over the colours in the given order.
     */
    override val stickyBgModifier: Modifier =
        baseModifier.size(cornerRadius).background(Brush.verticalGradient(colors))

    override val nameFontSize = 12.sp
    /**
     * The "senderImage" layoutId ties this view to the senderImage reference in constraintSet, and
     * the circle clip trims the 26dp square to a disc.
     */
    override val senderImageModifier: Modifier = Modifier.size(26.dp).layoutId("senderImage").clip(CircleShape)

    override val timeFontSizeUnused = 10.sp

    /**
     * The id "deleteIcon" must stay equal to the name passed to createRefFor below, or the icon
     * loses its constraints.
     */
    val deleteIconModifier: Modifier = Modifier.layoutId("deleteIcon").size(28.dp, 28.dp)

    override val reactionCountFontSize = 10.sp
    override val reactionCountIconModifier: Modifier =
        reactionCountTvIconModifier.size(20.dp).padding(4.dp)

    override val commentBoxModifier: Modifier =
        reactionCountTvModifier.padding(end = 4.dp).offset(x = (-4).dp)

    override val timeModifier: Modifier = timeTvModifier.size(64.dp)
    /**
     * The spacer, content and footer are all sized to 0dp here, which collapses them in list mode.
     */
    override val spacerModifier: Modifier = super.spacerModifier.size(0.dp)
    override val spacing: Dp = 10.dp

    /**
     * As getters, these build a new modifier on every access instead of once at construction.
     */
    override val headerModifier: Modifier
        get() = super.headerModifier.size(40.dp)

    override val contentModifier: Modifier
        get() = super.contentModifier.size(0.dp)

    override val footerModifier: Modifier
        get() = super.footerModifier.size(0.dp)

    /**
     * Starts from the parent's constraint set and adds or overrides constraints for the ids below.
     */
    override val constraintSet = ConstraintSet(super.constraintSet) {
        val stickyBg = createRefFor("stickyBg")
        val senderImage = createRefFor("senderImage")
        val senderName = createRefFor("senderName")
        val timeTv = createRefFor("timeTv")
        val deleteIcon = createRefFor("deleteIcon")
        val commentBox = createRefFor("commentBox")
        val reactionCountTvIcon = createRefFor("reactionCountTvIcon")
        val reactionCountLayout = createRefFor("reactionCountLayout")

        constrain(senderImage) {
            top.linkTo(stickyBg.top, margin = 10.dp)
            start.linkTo(stickyBg.start, margin = 10.dp)
        }
        constrain(senderName) {
            // The name sits 4dp below the avatar, sharing its start edge; timeTv then follows
            // directly after the name's end.
            top.linkTo(senderImage.bottom, margin = 4.dp)
            start.linkTo(senderImage.start)
        }
        constrain(timeTv) {
            top.linkTo(senderName.top)
            start.linkTo(senderName.end)
        }
        // The delete icon sits centred on the top-start corner of the background
        constrain(deleteIcon) {
            centerAround(stickyBg.start)
            centerAround(stickyBg.top)
        }
        // Both pairs of edges are linked while the size wraps content, so the box is centred
        // inside the area inset 38dp from the start, 12dp from the end and 10dp from top and
        // bottom.
        constrain(commentBox) {
            top.linkTo(stickyBg.top, margin = 10.dp)
            bottom.linkTo(stickyBg.bottom, margin = 10.dp)
            start.linkTo(stickyBg.start, 38.dp)
            end.linkTo(stickyBg.end, 12.dp)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
        constrain(reactionCountTvIcon) {
            // Linking both start and end to stickyBg.end centres the icon horizontally on the
            // background's end edge; reactionCountLayout below uses the same placement.
            start.linkTo(stickyBg.end, 0.dp)
            end.linkTo(stickyBg.end, 0.dp)
            top.linkTo(stickyBg.top, margin = 10.dp)
        }
        constrain(reactionCountLayout) {
            top.linkTo(stickyBg.top, margin = 10.dp)
            start.linkTo(stickyBg.end, 0.dp)
            end.linkTo(stickyBg.end, 0.dp)
        }
    }
}
