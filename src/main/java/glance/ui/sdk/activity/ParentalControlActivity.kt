/*
 * Draws a full-screen notice with a title, a subtitle and an OK button that finishes the hosting
 * activity. The view emits two sibling boxes with no wrapping container: the first paints a
 * vertical gradient with an illustration, and the second holds the text column and the button.
 * Because nothing wraps them, how the two boxes overlap depends on the layout of the caller.
 */
package glance.ui.sdk.activity

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import glance.ui.sdk.R

@Composable
fun ParentalView() {
    // `as?` gives null when the composition's context is not an Activity. In that case the OK
    // button's click does nothing.
    val activity = LocalContext.current as? Activity

    // Background gradient with the illustration
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF33364D), Color(0xFF1A1B2B))))
    ) {
        // `matchParentSize` sizes the illustration to the gradient box without affecting that
        // box's own measurement. `Fit` keeps the aspect ratio inside the area left below the 80dp
        // top padding.
        Image(
            painter = painterResource(id = R.drawable.anshin_img),
            contentDescription = "",
            modifier = Modifier
                .matchParentSize()
                .padding(top = 80.dp),
            contentScale = ContentScale.Fit
        )
    }

    // The column and the button share this padded box. The column sits at the default top-start,
    // and the button is pinned to the bottom centre, so the text can end up under the button if it
    // runs long.
    Box(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxSize()
    ) {
        // Each child centres itself with `align`, since the column itself has no horizontal
        // alignment set.
        Column {
            Image(
                painter = painterResource(id = R.drawable.glance_with_text),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 2.dp, bottom = 20.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )
            // Title and subtitle text come from string resources, so their wording can change per
            // locale without code changes.
            Text(
                text = stringResource(id = R.string.parental_activity_title),
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(id = R.string.parental_activity_subtitle),
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }

        // Closes the hosting activity
        Button(
            onClick = { activity?.finish() },
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            shape = RoundedCornerShape(30),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF0071F6))
        ) {
            // Uses the platform's own localized "OK" string rather than an app resource.
            Text(text = stringResource(id = android.R.string.ok), color = Color.White)
        }
    }
}
