/*
 * Describes how a sticky note is laid out in a Compose ConstraintLayout, and which modifiers and
 * colours its parts use. Subclasses choose values by overriding the open properties, and the
 * companion's Primary is a ready-made instance. constraintSet creates references by string id, and
 * each modifier here carries the matching id through layoutId, so a composable given that modifier
 * receives those constraints. Most tagged modifiers extend baseModifier through plainModifier,
 * secondaryPlainModifier and tertiaryPlainModifier, and those vals are set once, when the object
 * is constructed.
 */
package com.dorririx.vibeUi.sticky.view.style

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.dorririx.composableRepository.customShadow

/**
 * alpha is used as the background's share of the parent's width and height, so 1f fills the parent
 * and 0.5f takes half of each side.
 */
abstract class StickyStyle(open val alpha: Float, val colors: List<Color>) {
    /**
     * Tagged "stickyBg", the id that every other constraint in constraintSet is anchored to;
     * stickyBackground returns this modifier.
     */
    open val stickyBgModifier: Modifier = Modifier.layoutId("stickyBg").customShadow(
        Color(0x40000000),
        0.dp,
        1.dp,
        1.dp,
        0.dp,
        0.dp,
        true
    )
    /**
     * The refs created here match composables by layoutId; senderImage is never constrained itself
     * and only positions the barrier for the header gradient.
     */
    open val constraintSet: ConstraintSet = ConstraintSet {
        val stickyBg = createRefFor("stickyBg")
        val popularStickyIcon = createRefFor("popularStickyIcon")
        val headerGradient = createRefFor("headerGradient")
        val senderImage = createRefFor("senderImage")
        val mineStickyBadgeAboveThree = createRefFor("mineStickyBadgeAboveThree")
        val mineStickyBadgeBelowFour = createRefFor("mineStickyBadgeBelowFour")
        val mineStickyBadgeAvatar = createRefFor("mineStickyBadgeAvatar")
        val sparkAnimation = createRefFor("sparkAnimation")

        constrain(stickyBg) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            // Dimension.percent takes a fraction, so with Primary's alpha of 1f the background is
            // as wide and tall as the parent; because it is linked on all four sides, a smaller
            // value keeps it centred.
            width = Dimension.percent(alpha)
            height = Dimension.percent(alpha)
        }

        constrain(popularStickyIcon) {
            // centerAround on the end edge puts the icon's horizontal centre on the background's
            // end edge, so half of it overhangs; its bottom lines up with the background's bottom.
            centerAround(stickyBg.end)
            bottom.linkTo(stickyBg.bottom)
        }

        // Barrier below the sender image that bounds the header gradient
        val headerGradientBottomBarrier = createBottomBarrier(senderImage, margin = headerGradientBottomMargin.dp)
        // The gradient spans the background's width and runs from its top to
        // headerGradientBottomMargin dp below the sender image, which is 4 dp by default;
        // fillToConstraints lets those links set its size.
        constrain(headerGradient) {
            start.linkTo(stickyBg.start)
            end.linkTo(stickyBg.end)
            top.linkTo(stickyBg.top)
            bottom.linkTo(headerGradientBottomBarrier)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        // Both badges are pinned to the background's top-start corner, so if both are shown they
        // overlap.
        constrain(mineStickyBadgeAboveThree) {
            top.linkTo(stickyBg.top)
            start.linkTo(stickyBg.start)
        }

        constrain(mineStickyBadgeBelowFour) {
            top.linkTo(stickyBg.top)
            start.linkTo(stickyBg.start)
        }

        // Centring around both the start and top edges puts the avatar badge's centre exactly on
        // the background's top-start corner.
        constrain(mineStickyBadgeAvatar) {
            centerAround(stickyBg.start)
            centerAround(stickyBg.top)
        }

        // Linking both top and bottom to the background's bottom centres the animation vertically
        // on that edge, while its start aligns with the background's start.
        constrain(sparkAnimation) {
            top.linkTo(stickyBg.bottom)
            bottom.linkTo(stickyBg.bottom)
            start.linkTo(stickyBg.start)
        }
    }
    open val baseModifier: Modifier = Modifier
    open val reactionCountTvIconModifier: Modifier = baseModifier.layoutId("reactionCountTvIcon")
    open val reactionCountTvModifier: Modifier = baseModifier.layoutId("reactionCountTv")
    open val popularStickyIconModifier: Modifier = baseModifier.layoutId("popularStickyIcon")
    open val mineStickyBadgeAvatarModifier: Modifier = baseModifier.layoutId("mineStickyBadgeAvatar")
    open val plainModifier: Modifier = baseModifier
    /**
     * plainModifier, secondaryPlainModifier and tertiaryPlainModifier each start as the one
     * before, so by default all three equal baseModifier.
     */
    open val secondaryPlainModifier: Modifier = plainModifier
    open val tertiaryPlainModifier: Modifier = secondaryPlainModifier
    open val sparkAnimationModifier: Modifier = tertiaryPlainModifier.layoutId("sparkAnimation")
    open val tooltipIconModifier: Modifier = tertiaryPlainModifier.layoutId("tooltipIcon")
    val headerGradientModifier: Modifier = tertiaryPlainModifier.layoutId("headerGradient")
    val senderNameModifier: Modifier = tertiaryPlainModifier.layoutId("senderName")
    val timeTvModifier: Modifier = tertiaryPlainModifier.layoutId("timeTv")
    /**
     * White at 80, 40 and 70 percent opacity; these are the only colours here that cannot be
     * overridden.
     */
    val translucentColor80: Color = Color.White.copy(alpha = 0.8f)
    val translucentColor40: Color = Color.White.copy(alpha = 0.4f)
    val translucentColor70: Color = Color.White.copy(alpha = 0.7f)
    /**
     * Unlike the vals above, these getters build a new value on every access. They start from
     * Modifier rather than baseModifier, so overriding baseModifier does not reach them.
     */
    open val mineStickyBadgeAboveThreeModifier: Modifier
        get() = Modifier.layoutId("mineStickyBadgeAboveThree")
    open val mineStickyBadgeBelowFourModifier: Modifier
        get() = Modifier.layoutId("mineStickyBadgeBelowFour")
    /**
     * The barrier in constraintSet reads this value as dp, so 4f leaves a 4 dp gap between the
     * sender image and the header gradient's bottom.
     */
    open val headerGradientBottomMargin: Float = 4f
    open val contentModifier: Modifier = tertiaryPlainModifier.layoutId("content")
    open val primaryColor: Color = Color.Black
    open val secondaryColor: Color = Color.DarkGray
    open val accentColor: Color = Color(0xFF3220FF)

    /**
     * The list and map styles' sizes and parts (`ListStickyStyle`, `MapStickyStyle`): each part starts from its
     * tag in [constraintSet], and a style sizes and places it. [cornerRadius] is the sticky's side; a font size
     * left unspecified takes the text style's.
     */
    open val cornerRadius: Dp = 0.dp
    open val spacing: Dp = 0.dp
    open val nameFontSize: TextUnit = TextUnit.Unspecified
    open val timeFontSizeUnused: TextUnit = TextUnit.Unspecified
    open val reactionCountFontSize: TextUnit = TextUnit.Unspecified
    open val backgroundColor: TextUnit = TextUnit.Unspecified
    open val textColor: TextUnit = TextUnit.Unspecified
    open val secondaryTextColor: TextUnit = TextUnit.Unspecified
    /**
     * Because this is a getter, it returns whatever stickyBgModifier currently holds rather than a
     * copy taken at construction.
     */
    open val stickyBackground: Modifier get() = stickyBgModifier
    open val senderImageModifier: Modifier = tertiaryPlainModifier.layoutId("senderImage")
    open val headerModifier: Modifier = tertiaryPlainModifier.layoutId("header")
    open val footerModifier: Modifier = tertiaryPlainModifier.layoutId("footer")
    open val spacerModifier: Modifier = tertiaryPlainModifier.layoutId("spacer")
    open val commentBoxModifier: Modifier = tertiaryPlainModifier.layoutId("commentBox")
    /**
     * timeModifier and timeTextModifier both carry the "timeTv" tag, so either one places its
     * content under the same id.
     */
    open val timeModifier: Modifier = timeTvModifier
    open val timeTextModifier: Modifier = timeTvModifier
    /**
     * These aliases reuse another property's tagged modifier, so the composables they are applied
     * to share that id.
     */
    open val avatarBadgeModifier: Modifier = mineStickyBadgeAvatarModifier
    open val reactionIconModifier: Modifier = reactionCountTvIconModifier
    open val reactionCountIconModifier: Modifier = reactionCountTvIconModifier
    open val reactionCountModifier: Modifier = reactionCountTvModifier
    open val reactionCountLayoutModifier: Modifier = tertiaryPlainModifier.layoutId("reactionCountLayout")
    open val tooltipModifier: Modifier = tooltipIconModifier
    open val iconModifier: Modifier = popularStickyIconModifier
    /**
     * These three are untagged, so constraintSet does not place composables that use them.
     */
    open val smallIconModifier: Modifier = tertiaryPlainModifier
    open val largeIconModifier: Modifier = tertiaryPlainModifier
    open val overlayModifier: Modifier = tertiaryPlainModifier


    companion object {
        /** The plain sticky: full size, in its own colours, with dark text and a blue accent. */
        val Primary: StickyStyle = object : StickyStyle(1f, emptyList()) {
            // These overrides restate the base defaults, so Primary differs from the base only in
            // being concrete, with alpha 1f and an empty colour list.
            override val headerGradientBottomMargin = 4f
            override val contentModifier: Modifier = tertiaryPlainModifier.layoutId("content")
            override val primaryColor = Color.Black
            override val secondaryColor = Color.DarkGray
            override val accentColor = Color(0xFF3220FF)
        }
    }
}
