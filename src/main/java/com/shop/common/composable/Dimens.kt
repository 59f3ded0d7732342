/*
 * Holds the shop's fixed sizes as constants: spacings and paddings in dp, corner radii and line
 * widths, icon, card and button sizes, text sizes in sp, and two text colours. Many names share
 * one value but are separate constants. For example, spacing, spacingMedium and itemSpacing are
 * all 8 dp, so changing one leaves the others at their old value.
 */
package com.shop.common.composable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The shop tab's sizes: spacings, paddings, icon and card sizes (dp) and text sizes (sp). */
object Dimens {
    // Spacing and padding
    val g = 8.dp
    val b = 0.dp
    val t = 16.dp
    val k = 16.dp
    val c = 1.dp
    /**
     * Same 8 dp as spacingMedium, itemSpacing, textSpacing and spacerWidth, but each is set on its
     * own.
     */
    val spacing = 8.dp
    val spacingXSmall = 2.dp
    val spacingSmall = 4.dp
    val spacingMedium = 8.dp
    val spacingLarge = 16.dp
    val mediumSpacing = 12.dp
    val itemSpacing = 8.dp
    val textSpacing = 8.dp
    val iconSpacing = 16.dp
    val iconTextSpacing = 4.dp
    val avatarSpacing = 12.dp
    val buttonSpacing = 16.dp
    val cardTextTopSpacing = 6.dp
    val titleBottomSpacing = 12.dp
    val spacerSize = 16.dp
    val spacerWidth = 8.dp
    val spacerHeight = 16.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
    val contentPadding = 16.dp
    val screenPadding = 24.dp
    val screenHorizontalPadding = 16.dp
    val sectionPadding = 12.dp
    val paddingRegular = 12.dp
    val paddingHorizontal = 8.dp
    val paddingVertical = 4.dp
    val subtitleTopPadding = 4.dp
    val circularIconPadding = 6.dp
    val ctaPaddingHorizontal = 16.dp
    val ctaPaddingVertical = 8.dp
    val ribbonEdgePadding = 8.dp
    val ribbonTailPadding = 12.dp
    val ribbonTopPadding = 8.dp
    val ratingPadding = 2.dp
    val logoStart = 16.dp

    // Shapes and lines
    val cornerRadius = 8.dp
    val defaultCorner = 8.dp
    /**
     * 80 dp on top against 8 dp at the bottom gives the dome shape a much rounder top edge.
     */
    val domeTopCorner = 80.dp
    val domeBottomCorner = 8.dp
    val borderWidth = 1.dp
    val dividerWidth = 1.dp
    val dividerThickness = 1.dp

    // Sizes
    val iconSize = 24.dp
    val mediumIconSize = 32.dp
    val iconButtonSize = 40.dp
    val avatarSize = 48.dp
    val badgeDotSize = 16.dp
    val genderIconSize = 24.dp
    val genderImageSize = 140.dp
    /**
     * Same 120 dp as productImageSize; the two are set separately.
     */
    val max_img_size = 120.dp
    val productImageSize = 120.dp
    val productCardHeight = 240.dp
    val buttonHeight = 48.dp
    /**
     * 4 dp shorter than buttonHeight (44 against 48 dp).
     */
    val ctaButtonHeight = 44.dp
    val footerTextWidth = 160.dp
    val simpleRibbonWidth = 96.dp
    val timerRibbonWidth = 128.dp
    /**
     * With bannerMaxHeight, this gives a banner height range of 50 to 90 dp.
     */
    val bannerMinHeight = 50.dp
    val bannerMaxHeight = 90.dp

    // Text sizes
    val D = 12.sp
    /**
     * fontSize, textSize, textSizeMedium, bodyTextSize and several others are all 14 sp, yet each
     * is its own constant.
     */
    val fontSize = 14.sp
    val textSize = 14.sp
    val textSizeMedium = 14.sp
    val textSizeLarge = 18.sp
    val titleTextSize = 20.sp
    /**
     * 18 sp, while titleTextSize is 20 sp, so these two title sizes are not interchangeable.
     */
    val titleFontSize = 18.sp
    val bodyTextSize = 14.sp
    val bodyFontSize = 14.sp
    val buttonFontSize = 14.sp
    val buttonTextSize = 14.sp
    val ctaTextSize = 14.sp
    val cardTitleTextSize = 14.sp
    val sectionTextSize = 14.sp
    val sectionTitleTextSize = 16.sp
    val greetingTextSize = 20.sp
    val itemTextSize = 14.sp
    val iconTextFontSize = 12.sp
    val ribbonTextSize = 12.sp
    val timerLabelTextSize = 10.sp
    val timerTitleTextSize = 12.sp

    // Text colours the drawer's user section reads here
    val nameColor = Color(0xFF202020)
    /**
     * Set here rather than taken from ColorTokens, so a change to the colour tokens leaves this
     * gray as it is.
     */
    val subtitleColor = Color(0xFF757575)
}
