/*
 * Shows a scrollable popup card with an image, a title, a subtitle and two equal-width buttons.
 * The "not now" button only calls the lambda the caller passes in. The apply button writes an
 * empty string to the SET_WALLPAPER_MIX_URI bridge key, logs a "gallery_apply" photo-rotation
 * event, marks the host activity's view model as applied and ends the task. The last two steps
 * need the composable to be hosted in WallpaperMixPopupActivity.
 */
package com.selrofen.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrofen.R
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.helper.AnalyticsEvents

@Composable
fun WallpaperMix(executeNotNowAction: () -> Unit) {
    // The as? cast gives null instead of throwing when the context is not
    // WallpaperMixPopupActivity; the ?. calls in the apply handler then do nothing, while the
    // bridge write and the analytics call still run.
    val activity = LocalContext.current as? WallpaperMixPopupActivity
    // The state is kept across recompositions, so the scroll position survives redraws while the
    // content scrolls on short screens.
    val scrollState = rememberScrollState()
    // Modifier order matters here: the rounded background is drawn under the padding, and
    // verticalScroll comes after the padding, so the 16dp inset stays fixed while only the inner
    // content scrolls.
    Column(
        modifier = Modifier
            .background(colorResource(com.selrofen.ui.R.color.bgColor2), RoundedCornerShape(20.dp))
            .padding(16.dp)
            .verticalScroll(scrollState)
    ) {
        // This reads the same composition-local context as the activity lookup; it is used for
        // string lookups and for the bridge and analytics calls.
        val context = LocalContext.current
        Image(
            painter = painterResource(R.drawable.wallpaper_mix_popup),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(12.dp).align(Alignment.CenterHorizontally))
        Text(
            text = context.getString(R.string.wmix_popup_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(R.color.textColorPrimary),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = context.getString(R.string.wmix_popup_subtitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF7A7A7A),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Each button has weight 0.5 with fill true, so each takes half the row width; SpaceEvenly
        // then has no spare width to share out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Button(
                onClick = { executeNotNowAction() },
                modifier = Modifier.weight(0.5f, true).padding(12.dp),
                shape = RoundedCornerShape(30),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF2F2F2))
            ) {
                Text(
                    text = context.getString(R.string.wmix_popup_notnow),
                    modifier = Modifier.padding(8.dp),
                    color = Color(0xFF7A7A7A),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // The handler runs its steps in order: bridge write, event, view-model flag, then
            // finishAndRemoveTask, which ends the activity and removes its task from recents.
            Button(
                onClick = {
                    // Clear the pending wallpaper mix URI before applying
                    BridgeSdkUtils.setBridgeValue(context, "SET_WALLPAPER_MIX_URI", "")
                    AnalyticsEvents.trackPhotoRotation(context, "gallery_apply")
                    activity?.viewModel?.setApplied(true)
                    activity?.finishAndRemoveTask()
                },
                modifier = Modifier.padding(12.dp).weight(0.5f, true),
                shape = RoundedCornerShape(28),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF457DF6))
            ) {
                Text(
                    text = context.getString(R.string.wmix_popup_apply),
                    modifier = Modifier.padding(8.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
