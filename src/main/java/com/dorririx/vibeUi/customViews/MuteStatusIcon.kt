/*
 * Draws a round, translucent grey mute toggle whose icon follows the nullable muted flag and
 * passes taps to an optional callback; callers keep the state and pass the new value back in.
 */
package com.dorririx.vibeUi.customViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.vibeUi.R.drawable as DrawableResources

@Composable
fun MuteStatusIcon(
    modifier: Modifier = Modifier,
    muted: Boolean?,
    onMuteIconClick: (() -> Unit)? = null
) {
    // Nothing is drawn until the mute state is known
    muted?.let { isMuted ->
        val iconResource = if (isMuted) {
            DrawableResources.volume_off
        } else {
            DrawableResources.volume_up
        }

        // Clip comes before background so the grey fill, at 0x99 alpha, is painted as a circle;
        // the click handler stays attached even with no callback, so a tap then does nothing.
        val muteModifier = modifier
            .clip(CircleShape)
            .background(color = Color(0x99DDDDDD))
            .rippleFreeClickable(
                true,
                onClick = { onMuteIconClick?.invoke() }
            )

        // Padding is added after the background, so the 4dp inset keeps the glyph inside the
        // circle; the null content description gives screen readers no label.
        Icon(
            modifier = muteModifier.padding(4.dp),
            painter = painterResource(iconResource),
            contentDescription = null,
            tint = Color.Black
        )
    }
}

@Preview
@Composable
private fun MutePreview() {
    MuteStatusIcon(muted = true)
}
