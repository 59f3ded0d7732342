/*
 * Builds the shop's text and a chip on top of it. CoponaText shortens the string when maxChar
 * calls for it, folds the font arguments into one TextStyle and renders a Text. TextWithIcon
 * places an icon, a horizontalSpacer gap and a CoponaText in a rounded, coloured Row whose sizes
 * come from Dimens.
 */
package com.shop.common.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The shop's text: one style from its arguments, centred or start-aligned, ellipsized past maxLines.
 * A text longer than a positive maxChar is cut to maxChar - 4 characters and "....".
 */
@Composable
fun CoponaText(
    text: String,
    fontSize: TextUnit,
    textColor: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    textCenterAlign: Boolean = true,
    maxLines: Int = 1,
    fontStyle: Int = 0,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = TextDecoration.None,
    maxChar: Int = 0,
) {
    // For example, maxChar 10 with a 12-character text keeps 6 characters plus "....", 10 in all;
    // maxChar 3 keeps none, leaving 4 characters; maxChar 0 or less never cuts.
    val displayText = if (maxChar > 0 && text.length > maxChar) text.substring(0, maxOf(maxChar - 4, 0)) + "...." else text
    // FontStyle wraps the raw int, where 0 is normal and 1 is italic.
    val textStyle = TextStyle(
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = FontStyle(fontStyle),
        fontFamily = FontFamily.Default,
        textDecoration = textDecoration,
        lineHeight = lineHeight,
    )
    // Text overflowing maxLines is ellipsized by Text itself, independently of the maxChar cut
    // above.
    Text(
        text = displayText,
        modifier = modifier,
        textAlign = if (textCenterAlign) TextAlign.Center else TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle,
    )
}

/** A rounded, coloured chip: an icon, a small gap and the text. */
@Composable
fun TextWithIcon(
    modifier: Modifier,
    text: String,
    clipRadius: Dp,
    bgColor: Color,
    textColor: Color,
    iconId: Int,
) {
    // Clip comes before background so the colour fills only the rounded shape, and padding comes
    // after it so the padded area is coloured too.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(clipRadius))
            .background(bgColor)
            .padding(Dimens.paddingHorizontal, Dimens.paddingVertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tint of Color.Unspecified draws the drawable in its own colours.
        Icon(painterResource(iconId), "drawable icons", Modifier.size(Dimens.iconSize), Color.Unspecified)
        horizontalSpacer(Dimens.iconTextSpacing)
        // Defaults apply here: centred, one line and no maxChar cut.
        CoponaText(text, Dimens.iconTextFontSize, textColor, FontWeight.Medium)
    }
}
