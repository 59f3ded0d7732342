package com.dorririx.vibeUi.sticky.view.style

import androidx.compose.animation.core.j
import androidx.compose.foundation.text.k
import androidx.compose.foundation.y
import androidx.compose.ui.d
import androidx.compose.ui.graphics.t
import androidx.constraintlayout.compose.c
import androidx.constraintlayout.compose.c0
import androidx.constraintlayout.compose.q
import androidx.constraintlayout.compose.s
import com.dorririx.composableRepository.customShadow

abstract class StickyStyle(open val alpha: Float, val colors: List<t>) {
    open val stickyBgModifier: d = customShadow(
        k.F(d.b0_2, "stickyBg"),
        y.d(0x40000000),
        0f,
        1f,
        1f,
        0f,
        0f,
        true
    )
    /**
     * Each name given to c(...) must equal a tag string used by a modifier in this class, such as
     * "stickyBg" in stickyBgModifier. Renaming only one side breaks the link. senderImage has no
     * block of its own and is used only through the barrier.
     */
    open val constraintSet: s = s(null) {
        val stickyBg = c("stickyBg")
        val popularStickyIcon = c("popularStickyIcon")
        val headerGradient = c("headerGradient")
        val senderImage = c("senderImage")
        val mineStickyBadgeAboveThree = c("mineStickyBadgeAboveThree")
        val mineStickyBadgeBelowFour = c("mineStickyBadgeBelowFour")
        val mineStickyBadgeAvatar = c("mineStickyBadgeAvatar")
        val sparkAnimation = c("sparkAnimation")

        b(stickyBg) {
            val parent = c
            c0.b(d_3, parent.b, 0f, 6)
            j.Y(e, parent.c, 0f, 6)
            j.Y(g, parent.e, 0f, 6)
            c0.b(f, parent.d, 0f, 6)
            val widthDimension = q.a.a()
            // Width and height both take alpha, so overriding alpha changes both dimensions
            // together.
            androidx.compose.animation.core.d.f(widthDimension, alpha)
            d(widthDimension)
            val heightDimension = q.a.a()
            androidx.compose.animation.core.d.f(heightDimension, alpha)
            c(heightDimension)
        }

        b(popularStickyIcon) {
            b(stickyBg.d)
            j.Y(g, stickyBg.e, 0f, 6)
        }

        // Barrier below the sender image that bounds the header gradient
        val headerGradientBottomBarrier = a(arrayOf(senderImage), headerGradientBottomMargin)
        b(headerGradient) {
            c0.b(d_3, stickyBg.b, 0f, 6)
            c0.b(f, stickyBg.d, 0f, 6)
            j.Y(e, stickyBg.c, 0f, 6)
            j.Y(g, headerGradientBottomBarrier, 0f, 6)
            d(q.a.a())
            c(q.a.a())
        }

        b(mineStickyBadgeAboveThree) {
            j.Y(e, stickyBg.c, 0f, 6)
            c0.b(d_3, stickyBg.b, 0f, 6)
        }

        b(mineStickyBadgeBelowFour) {
            j.Y(e, stickyBg.c, 0f, 6)
            c0.b(d_3, stickyBg.b, 0f, 6)
        }

        b(mineStickyBadgeAvatar) {
            b(stickyBg.b)
            a(stickyBg.c)
        }

        b(sparkAnimation) {
            j.Y(e, stickyBg.e, 0f, 6)
            j.Y(g, stickyBg.e, 0f, 6)
            c0.b(d_3, stickyBg.b, 0f, 6)
        }
    }
    open val baseModifier: d = d.b0_2
    open val reactionCountTvIconModifier: d = k.F(baseModifier, "reactionCountTvIcon")
    open val reactionCountTvModifier: d = k.F(baseModifier, "reactionCountTv")
    open val popularStickyIconModifier: d = k.F(baseModifier, "popularStickyIcon")
    open val mineStickyBadgeAvatarModifier: d = k.F(baseModifier, "mineStickyBadgeAvatar")
    open val plainModifier: d = baseModifier
    /**
     * Without overrides all three equal baseModifier. The tagged modifiers below build on
     * tertiaryPlainModifier.
     */
    open val secondaryPlainModifier: d = plainModifier
    open val tertiaryPlainModifier: d = secondaryPlainModifier
    open val sparkAnimationModifier: d = k.F(tertiaryPlainModifier, "sparkAnimation")
    open val tooltipIconModifier: d = k.F(tertiaryPlainModifier, "tooltipIcon")
    /**
     * These are not open, so subclasses change them only through the plainModifier chain.
     */
    val headerGradientModifier: d = k.F(tertiaryPlainModifier, "headerGradient")
    val senderNameModifier: d = k.F(tertiaryPlainModifier, "senderName")
    val timeTvModifier: d = k.F(tertiaryPlainModifier, "timeTv")
    val translucentColor80: Long = t.b(t.c_3, 0.8f)
    val translucentColor40: Long = t.b(t.c_3, 0.4f)
    val translucentColor70: Long = t.b(t.c_3, 0.7f)
    /**
     * Unlike the vals above, these getters build a new value on every access. They start from
     * d.b0_2 rather than baseModifier, so overriding baseModifier does not reach them.
     */
    open val mineStickyBadgeAboveThreeModifier: d
        get() = k.F(d.b0_2, "mineStickyBadgeAboveThree")
    open val mineStickyBadgeBelowFourModifier: d
        get() = k.F(d.b0_2, "mineStickyBadgeBelowFour")
    /**
     * Margin of the barrier below senderImage, which bounds headerGradient.
     */
    abstract val headerGradientBottomMargin: Float
    abstract val contentModifier: d
    abstract val primaryColor: Long
    abstract val secondaryColor: Long
    abstract val accentColor: Long
}
