/*
 * Draws a call-to-action label styled as a button. CtaButton clips, fills and pads the caller's
 * modifier, then hands it to CoponaText with the shared CTA text size and semibold weight. The
 * black and white variants only fix the fill and text colors.
 */
package com.shop.common.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

@Composable
fun CtaButton(
    modifier: Modifier,
    text:String,
    cornerRadius: Dp,
    bgColor:Color,
    textColor:Color
){
    // Clip comes before background so the fill follows the rounded corners. Padding comes last, so
    // it sits inside the fill and widens the colored area around the text.
    CoponaText(
        text,
        Dimens.ctaTextSize,
        textColor,
        FontWeight.SemiBold,
        modifier.clip(RoundedCornerShape(cornerRadius)).background(bgColor)
            .padding(horizontal = Dimens.ctaPaddingHorizontal, vertical = Dimens.ctaPaddingVertical),
        true,
        1
    )
}

@Composable
fun CtaButtonBlack(
    modifier: Modifier,
    text:String,
    clipRadius: Dp
) = CtaButton(modifier,text,clipRadius,
    Color.Black, ColorTokens.white)

/**
 * Inverse of CtaButtonBlack: a white fill with black text.
 */
@Composable
fun CtaButtonWhite(
    modifier: Modifier,
    text:String,
    clipRadius: Dp
) = CtaButton(modifier,text,clipRadius, ColorTokens.white, ColorTokens.black)
