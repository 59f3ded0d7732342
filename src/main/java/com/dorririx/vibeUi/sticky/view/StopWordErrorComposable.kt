/*
 * Shows a stop-word error card only while a caller-owned boolean state is true, and every way to
 * dismiss it sets that state back to false. Setting the state to true recomposes this function and
 * draws the card. The close icon, the button and the system back gesture each write false, which
 * removes the card and its back handler on the next recomposition. Children share one Box and are
 * placed by alignment plus fixed top padding, so their vertical spacing comes only from those
 * padding values.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorririx.composableRepository.TextStyles
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.vibeUi.DrawableResources
import com.dorririx.vibeUi.StringResources

@Composable
fun StopWordErrorComposable(modifier: Modifier, isStopWordVisible: MutableState<Boolean>) {
    // When the state is false nothing is emitted, not even the BackHandler, so back presses fall
    // through to whatever else handles them.
    if (isStopWordVisible.value) {
        // Registered only while the card is visible, so back dismisses the card instead of being
        // handled further up.
        BackHandler(enabled = true) {
            isStopWordVisible.value = false
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Close icon pinned to the top-right corner; tapping it hides the card the same way
            // the button does.
            localResourceImageAtom(
                drawableId = DrawableResources.ic_stopword_close,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(24.dp, 24.dp)
                    .size(12.dp, 12.dp)
                    .clickable(onClick = { isStopWordVisible.value = false })
            )
            // With start 0 and end 11 the 58dp icon is padded to 69dp and centred, so the icon
            // itself sits 5.5dp left of the card's centre.
            localResourceImageAtom(
                drawableId = DrawableResources.ic_stop_word,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 0.dp, top = 40.dp, end = 11.dp, bottom = 0.dp)
                    .size(58.dp, 58.dp)
            )
            // Top padding 107 places the title just below the icon, which ends at 40 + 58 = 98dp.
            Text(
                text = stringResource(id = StringResources.thats_colourful),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 0.dp, top = 107.dp, end = 0.dp, bottom = 0.dp),
                color = Color(0xFF000000),
                fontSize = 14.sp,
                style = TextStyles.typography.a
            )
            // Alpha 0x66 is 102 of 255, about 40% opacity for the secondary message.
            Text(
                text = stringResource(id = StringResources.stop_word_msg),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 0.dp, top = 128.dp, end = 0.dp, bottom = 0.dp),
                color = Color(0x661C1C1C),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = TextStyles.typography.b
            )
            // The button only sets the state to false; at 189 + 32 = 221dp its bottom must fit the
            // height the caller gives the Box.
            Button(
                onClick = { isStopWordVisible.value = false },
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 0.dp, top = 189.dp, end = 0.dp, bottom = 0.dp)
                    .height(32.dp)
                    .widthIn(min = 90.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF1C1C1C)),
                shape = RoundedCornerShape(16.dp)
            ) {
                Text(
                    text = stringResource(id = StringResources.try_again),
                    color = Color(0xFFFFFFFF),
                    fontSize = 13.sp,
                    style = TextStyles.typography.b
                )
            }
        }
    }
}

@Preview
@Composable
private fun StopWordErrorPreview() {
    // 254 by 240dp leaves room for the button, whose bottom edge is at 221dp.
    val modifier = Modifier.size(254.dp, 240.dp)
    StopWordErrorComposable(modifier.background(color = Color.White), mutableStateOf(value = true))
}
