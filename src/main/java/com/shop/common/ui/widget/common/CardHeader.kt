/*
 * Draws a full-width header row for a card, with a bold title and an optional smaller subtitle
 * stacked on the left and a right-pointing chevron pushed to the far right by SpaceBetween. The
 * text and the icon are white. The row responds to taps only when a handler is passed.
 */
package com.shop.common.ui.widget.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.shop.common.composable.Dimens
import com.shop.common.composable.CoponaText
import com.shop.common.ui.widget.R

@Composable
fun CardHeader(title: String? = null,
    subTitle: String? = null,
    onClick: (() -> Unit)? = null) {
    // With neither text there is nothing to show, so nothing is emitted, not even the chevron.
    if (title == null && subTitle == null) return

    // A null onClick leaves the plain Modifier, so the row gets no click handling at all.
    Row(modifier = (if (onClick != null) Modifier.clickable(onClick = onClick)
            else Modifier)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween) {
        Column(modifier = Modifier) {
            // The title slot is always drawn. With only a subtitle it gets an empty string, which
            // keeps the subtitle in its lower position.
            CoponaText(text = title ?: "",
                fontSize = Dimens.titleTextSize,
                textColor = Color.White,
                fontWeight = FontWeight.Bold,
                maxChar = 32)

            if (subTitle != null) {
                CoponaText(text = subTitle,
                    fontSize = Dimens.bodyTextSize,
                    textColor = Color.White,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(top = Dimens.subtitleTopPadding))
            }
        }
        // The left chevron is turned around to point right
        Icon(painter = painterResource(R.drawable.chevron_left),
            contentDescription = "chevron",
            modifier = Modifier.rotate(180f),
            tint = Color.White)
    }
}
