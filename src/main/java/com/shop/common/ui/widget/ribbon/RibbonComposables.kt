/*
 * Draws a ribbon label in two mirrored forms: a row pairing a padded, colored body that hosts
 * caller content with a tail image, placed after the body in LeftRibbon and before it in
 * RightRibbon. Both share the same color token, padding tokens and tail drawable, so changing one
 * restyles both.
 */
package com.shop.common.ui.widget.ribbon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.shop.common.composable.ColorTokens
import com.shop.common.composable.Dimens
import com.shop.common.ui.widget.DrawableIcons

// Ribbon body followed by its tail on the right.
@Composable
fun LeftRibbon(
    modifier: Modifier,
    content: @Composable (() -> Unit)
) {
    // The caller's modifier comes first, so its constraints bound the row; wrapContentWidth then
    // lets the row shrink to body plus tail width.
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filling the row's height keeps body and tail equally tall, and the tail padding sits on
        // the end side, between content and tail.
        Box(
            modifier = Modifier
                .fillMaxHeight(1.0f)
                .wrapContentWidth()
                .background(ColorTokens.ribbonBackground)
                .background(ColorTokens.ribbonBackground)
                .padding(start = Dimens.ribbonEdgePadding, end = Dimens.ribbonTailPadding),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Content is aligned toward the tail edge.
            content()
        }
        // FillHeight scales the tail to the row height while keeping its aspect ratio, so its
        // width follows the ribbon's height.
        Image(
            painter = painterResource(id = DrawableIcons.ribbon_tail),
            contentDescription = "ribbon_tail",
            modifier = Modifier.fillMaxHeight(1.0f).wrapContentWidth(),
            contentScale = ContentScale.FillHeight,
        )
    }
}

// Ribbon tail on the left followed by its body.
@Composable
fun RightRibbon(
    modifier: Modifier,
    content: @Composable (() -> Unit)
) {
    // wrapContentSize wraps both dimensions, where LeftRibbon wraps only width.
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DrawableIcons.ribbon_tail),
            contentDescription = "ribbon_tail",
            modifier = Modifier.fillMaxHeight(1.0f).wrapContentWidth(),
            contentScale = ContentScale.FillHeight,
        )
        // Padding mirrors LeftRibbon: tail padding is on the start side, next to the tail.
        Box(
            modifier = Modifier
                .fillMaxHeight(1.0f)
                .wrapContentWidth()
                .background(ColorTokens.ribbonBackground)
                .background(ColorTokens.ribbonBackground)
                .padding(start = Dimens.ribbonTailPadding, end = Dimens.ribbonEdgePadding),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
    }
}
