/*
 * Lays out a fixed hint row with a tinted mute glyph followed by an unmute text label, both in
 * white at 0.8 alpha. It holds no state and takes no callbacks; the caller supplies only the outer
 * modifier.
 */
package com.dorririx.vibeUi.customViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorririx.vibeUi.R.drawable as DrawableResources
import com.dorririx.vibeUi.R.string as StringResources

@Composable
fun MuteToolTip(modifier: Modifier = Modifier) {
    // Children sit 4dp apart from the start edge and share one vertical centre line, so the text
    // lines up with the middle of the 32dp image.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The corner size 80 is a percentage of the 32dp box; the tint filter replaces the
        // drawable's own colours with the same translucent white as the text.
        Image(
            painter = painterResource(DrawableResources.ic_mute),
            contentDescription = "Mute",
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(80)),
            colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.8f))
        )

        Text(
            text = stringResource(StringResources.volume_up_unmute),
            modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
            color = Color.White.copy(alpha = 0.8f),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraLight
            )
        )
    }
}

@Preview
@Composable
private fun MuteToolTipPreview() {
    // Shows the row with its default modifier and no background behind it.
    MuteToolTip()
}
