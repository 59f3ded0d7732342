/*
 * Shows a round mute toggle for an ExoPlayer: an icon on a black circle that switches between
 * volume-on and volume-off. The muted flag starts from the player's volume at first composition
 * and is kept in remembered state. A tap flips the flag and reports the new value to
 * onMuteUnmuteClicked; nothing here changes the player's volume.
 */
package com.shop.common.ui.widget.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.android.exoplayer2.ExoPlayer

import com.shop.common.ui.widget.DrawableIcons

@Composable
fun MuteUi(
    modifier: Modifier,
    exoplayer: ExoPlayer,
    onMuteUnmuteClicked: (Boolean) -> Unit
) {
    Column(modifier = modifier
        .background(Color.Black, CircleShape).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // exoplayer.volume is read only on first composition, so a volume change made elsewhere
        // does not update this flag.
        val mutedState = remember {
            mutableStateOf(exoplayer.volume == 0f)
        }
        Image(
            painter = painterResource(
                if (!mutedState.value && exoplayer.volume != 0f) DrawableIcons.ic_volume_on else DrawableIcons.ic_volume_off
            ),
            contentDescription = "mute",
            modifier = Modifier
                .clickable {
                    // The flag flips before the callback runs, so the callback gets the new state,
                    // where true means muted.
                    mutedState.value = !mutedState.value
                    if (mutedState.value) {
                        onMuteUnmuteClicked(true)
                    } else {
                        onMuteUnmuteClicked(false)
                    }
                }
                .align(Alignment.CenterHorizontally)
                .background(Color.White.copy(alpha = 0.5f), CircleShape)
                .padding(6.dp)
                .size(18.dp)
        )
    }
}
