/*
 * Wraps Compose Text for the explore cards' labels. TextAtom folds color, size, weight, family and
 * line height into one TextStyle and always ellipsises overflow, and TextAtomComposable maps a
 * line count onto TextAtom's single-line switch.
 */
package com.dorririx.platform.explore.compose.atoms

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** One text of the explore cards: a single line (ellipsised) unless [singleLine] is false. */
@Composable
fun TextAtom(
    text: String,
    fontSize: TextUnit,
    color: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // When singleLine is true the text is cut to one line whatever maxLines says; with it false,
    // the default Int.MAX_VALUE lets the text wrap freely.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight),
        textAlign = textAlign,
        maxLines = if (singleLine) 1 else maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun TextAtomComposable(
    text: String,
    textSize: TextUnit,
    color: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
) {
    // maxLines 1 becomes singleLine true; maxLines 3 gives singleLine false and three lines.
    // Family, alignment and line height stay at their defaults.
    TextAtom(text, textSize, color, fontWeight, modifier, singleLine = maxLines == 1, maxLines = maxLines)
}
