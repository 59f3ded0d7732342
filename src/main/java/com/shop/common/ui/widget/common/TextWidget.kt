/*
 * Renders a rating label by passing the text to TextWithIcon with the rating corner radius, rating
 * background and text colors, and the star icon.
 */
package com.shop.common.ui.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.composable.TextWithIcon
import com.shop.common.ui.widget.DrawableIcons

@Composable
fun RatingTextView(modifier: Modifier, text: String){
    TextWithIcon(
        modifier = modifier,
        text = text,
        clipRadius = Dimens.ratingPadding,
        bgColor = ColorTokens.ratingBackground,
        textColor = ColorTokens.ratingPaddingColor,
        iconId = DrawableIcons.ic_star
    )
}
