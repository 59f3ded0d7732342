/*
 * Fixed Compose sizes for several live and explore screens, grouped by the screen each comment
 * names. Dp values are for layout, and sp values are for text, which also scale with the user's
 * font size setting. The three objects only hold values; nothing here changes them at run time.
 * Some names recur with different values across objects: sectionSpacing is 8dp here but 16dp in
 * Dimens, and errorTextSize is 14sp here but 16sp there. A caller must therefore name the object
 * it means.
 */
package com.dorririx.platform.presentation.compose.constants

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the explore tab's cards and spotlight pager. */
object ComposeConstants {
    val avatarSize = 24.dp
    val badgeCornerRadius = 4.dp
    /**
     * Applied on both sides, this and badgePaddingVertical add 12dp of width and 4dp of height
     * around a badge's text.
     */
    val badgePaddingHorizontal = 6.dp
    val badgePaddingVertical = 2.dp
    val badgeTextSize = 10.sp
    val badgeTextSpacing = 4.dp
    val badgeVerticalPadding = 2.dp
    val captionTextSize = 12.sp
    val cardSpacing = 8.dp
    val cardWidth = 160.dp
    val containerPadding = 12.dp
    val contentInitialYOffset = 40.dp
    val contentPadding = 8.dp
    val ctaTextSize = 12.sp
    val errorTextSize = 14.sp
    val errorTextVerticalPadding = 8.dp
    val headerMargin = 16.dp
    val iconSize = 16.dp
    val itemSpacing = 4.dp
    val loaderCardHeight = 244.dp
    val nameTextSize = 14.sp
    val pagerIndicatorSize = 6.dp
    val refreshIconPadding = 8.dp
    val refreshIconSize = 48.dp
    val rowHorizontalPadding = 16.dp
    val s72 = 72.dp
    val settledYOffset = 0.dp
    val smallSpacing = 4.dp
    val spotlightBottomPadding = 12.dp
    val spotlightCardHeight = 420.dp
    val spotlightContentPadding = 32.dp
    val spotlightCornerRadius = 16.dp
    val spotlightGradientHeight = 200.dp
    val spotlightItemSpacing = 12.dp
    val spotlightShadowOffset = 8.dp
    val titleBottomSpacing = 4.dp
    val titleInitialYOffset = 30.dp
    val titleTextSize = 16.sp
    val trendsNameInitialYOffset = 20.dp

    // the replay's video quality sheet
    val bottomCornerRadius = 4.dp
    val dividerHeight = 1.dp
    val headerTextSize = 16.sp
    val headerTitleWidth = 240.dp
    val headerVerticalPadding = 16.dp
    val itemHorizontalPadding = 8.dp
    val itemTextSize = 14.sp
    val itemVerticalPadding = 12.dp
    val sectionSpacing = 8.dp
    val subTitleStartPadding = 8.dp

    // the premium request board's coin strip
    val cornerRadiusBottom = 0.dp
    /**
     * With cornerRadiusBottom at 0dp, a shape built from the pair rounds only its top corners.
     */
    val cornerRadiusTop = 12.dp
    val paddingHorizontal = 16.dp
    val paddingVertical = 8.dp
    val spacingMedium = 4.dp
    val spacingSmall = 6.dp

    // the request board sheet
    val HEIGHT_MATCH_PARENT = 400.dp
    val borderWidth = 1.dp
    val closeIconBottomPadding = 4.dp
    val coinIconSize = 16.dp
    val coinIconSpacing = 4.dp
    val insufficientCoinsTopPadding = 8.dp
    val itemCornerRadius = 8.dp
    val landscapeSidePanelWidth = 72.dp
    val minSpacing = 0.dp
    val nameTextPadding = 8.dp
    val progressBarHeight = 4.dp
    val progressCornerRadius = 4.dp
    val titleFontSize = 14.sp
    val titleHorizontalPadding = 8.dp
    val titleWidth = 200.dp
    val topBarBottomPadding = 12.dp
    val topBarPadding = 8.dp
    val topCornerRadius = 12.dp
    val trophySize = 20.dp
    val upVoteButtonHeight = 32.dp
    /**
     * An icon of upVoteIconSize (24dp) centred in this 40 by 32dp button leaves 8dp of space on
     * each side and 4dp above and below.
     */
    val upVoteButtonWidth = 40.dp
    val upVoteIconSize = 24.dp
    val voteCountSpacing = 8.dp

    // the live language picker
    val editPadding = 12.dp
    val horizontalPadding = 16.dp
    val lineHeight = 18.sp
    val padding = 12.dp
    val pageCorner = 16.dp
    val pagePadding = 16.dp
    val skipTextSize = 14.sp
    val spacing = 8.dp
    val subtitleSize = 12.sp
    val titleSize = 16.sp
    val verticalPadding = 16.dp
}

/** Sizes of the explore page's own states (loading, error, sections). */
object Dimens {
    /**
     * refreshIconSize and refreshIconPadding repeat ComposeConstants' values (48dp, 8dp), so
     * changing one set leaves the other as it is.
     */
    val errorTextPadding = 8.dp
    val errorTextSize = 16.sp
    val headerSpacing = 8.dp
    val loadingAnimationSize = 120.dp
    val logoPadding = 16.dp
    val refreshIconPadding = 8.dp
    val refreshIconSize = 48.dp
    val sectionSpacing = 16.dp
    val spotlightSpacing = 16.dp
}

object DimensionConstants {
    val channelHeaderHorizontalPadding = 16.dp
    val channelHeaderTitleTextSize = 16.sp
}
