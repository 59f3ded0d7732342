package com.dorririx.vibeUi.sticky.view.style

import androidx.compose.animation.core.n0
import androidx.compose.animation.s
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.h
import androidx.compose.foundation.text.k
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.q

/**
 * [StickyStyle] that provides the sizes, font sizes and constraints
 * for showing the contents of a sticky in a list.
 */
internal class ListStickyStyle(
    override val cornerRadius: Float,
    private val colors: List<Color>
) : StickyStyle(
    cornerRadius = cornerRadius,
    colors = colors
) {

    override val stickyBgModifier: Modifier =
        com.google.android.play.core.appupdate.d.o(SizeKt.p(baseModifier, cornerRadius), Brush.c(colors), null, 0f, 6)

    override val nameFontSize = s.m(12)
    /**
     * "senderImage" must stay equal to the ref name in constraintSet, or the constraints below no
     * longer reach this image.
     */
    override val senderImageModifier: Modifier = n0.l(k.F(SizeKt.p(Modifier, 26f), "senderImage"), h.a)

    override val timeFontSizeUnused = s.m(10)

    /**
     * "deleteIcon" must match its ref name in constraintSet.
     */
    private val deleteIconModifier: Modifier = SizeKt.q(k.F(Modifier, "deleteIcon"), 28f, 28f)

    override val reactionCountFontSize = s.m(10)
    override val reactionCountIconModifier: Modifier =
        com.google.android.play.core.appupdate.d.l0(SizeKt.p(reactionIconBase, 20f), 4f)

    override val commentBoxModifier: Modifier =
        n0.B(com.google.android.play.core.appupdate.d.p0(reactionCountBase, 0f, 0f, 4f, 0f, 11), -4f, 0f, 2)

    override val timeModifier: Modifier = SizeKt.p(timeBase, 64f)
    override val spacerModifier: Modifier = SizeKt.p(spacerBase, 0f)
    override val spacing: Dp = 10.dp

    /**
     * These getters build a new Modifier on every read, unlike the vals above. The header extends
     * the base modifier rather than replacing it.
     */
    override val headerModifier: Modifier
        get() = SizeKt.p(super.headerModifier, 40f)

    override val contentModifier: Modifier
        get() = SizeKt.p(super.contentModifier, 0f)

    override val footerModifier: Modifier
        get() = SizeKt.p(footerBase, 0f)

    /**
     * Builds on extendConstraintSet, so refs left unconstrained below keep their base placement.
     * Each createRefFor name must match the id its composable is tagged with.
     */
    override val constraintSet = ConstraintSet(extendConstraintSet) {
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
            // The name sits 4dp under the image and shares its start edge.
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
        constrain(commentBox) {
            top.linkTo(stickyBg.top, margin = 10.dp)
            bottom.linkTo(stickyBg.bottom, margin = 10.dp)
            // Linked on all four sides, so these margins bound the box: 10dp top and bottom, 38dp
            // from start, 12dp from end.
            start.linkTo(stickyBg.start, 38.dp)
            end.linkTo(stickyBg.end, 12.dp)
            d(q.a.a())
            c(q.a.a())
        }
        constrain(reactionCountTvIcon) {
            // Linking both start and end to the background's end edge with no margin centres this
            // icon horizontally on that edge, not inside the background.
            start.linkTo(stickyBg.end, 0.dp)
            end.linkTo(stickyBg.end, 0.dp)
            top.linkTo(stickyBg.top, margin = 10.dp)
        }
        constrain(reactionCountLayout) {
            top.linkTo(stickyBg.top, margin = 10.dp)
            // Like the icon above, this is centred on the background's end edge at the same 10dp
            // top offset.
            start.linkTo(stickyBg.end, 0.dp)
            end.linkTo(stickyBg.end, 0.dp)
        }
    }
}
