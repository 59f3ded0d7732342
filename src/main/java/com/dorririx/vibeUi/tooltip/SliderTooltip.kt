/*
 * Draws a fixed-size drag_to_zoom hint: a rounded translucent text bubble followed by an arrow box
 * in a centered Row, both filled with the same colour.
 */
package com.dorririx.vibeUi.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorririx.composableRepository.TextStyles
import com.dorririx.vibeUi.R.string as StringResources

@Composable
fun SliderTooltip(modifier: Modifier = Modifier) {
    // The children are 120dp + 21dp = 141dp wide, so centering them in 148dp leaves 3.5dp on each
    // side.
    Row(
        modifier = modifier.size(width = 148.dp, height = 58.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is set before the padding, so the 24dp of horizontal and 16dp of vertical
        // padding fall inside the 120x34dp box, leaving 96x18dp for the text.
        Text(
            modifier = Modifier.clip(RoundedCornerShape(8.dp))
                .background(Color(0xE64E4E4E))
                .size(width = 120.dp, height = 34.dp)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            text = stringResource(StringResources.drag_to_zoom),
            style = TextStyles.typography.normal_14_sp,
            color = Color.White,
            textAlign = TextAlign.Center
        )

        // The rotation comes before the clip, so the arrow shape is turned a quarter turn within
        // its 21dp square.
        Box(
            modifier = Modifier.size(21.dp)
                .rotate(90f)
                .clip(TooltipArrowShape())
                .background(Color(0xE64E4E4E))
        )
    }
}
