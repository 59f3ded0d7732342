/*
 * Renders a full-screen page on a dark vertical gradient with a logo, bold title, subtitle,
 * illustration and a wide rounded button. The button is the only interactive element, and it
 * finishes the host activity. Greeting and ComposableSingletons refer to each other:
 * greetingContent calls Greeting, and Greeting takes its button label from buttonContent. JvmName
 * sets the generated JVM class name for these top-level functions to ParentalControlActivityKt.
 */
@file:JvmName("ParentalControlActivityKt")

package com.selrofen.app

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrofen.internet.R

@Suppress("ModifierNotUsedAtRoot", "UnusedBoxWithConstraintsScope", "UnusedContentLambdaTargetStateParameter")
@Composable
fun Greeting() {
    // as? yields null when the composition's context is not an Activity, for example a wrapped
    // context; the button click then does nothing.
    val activity = LocalContext.current as? Activity
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF33364D), Color(0xFF1A1B2B)))),
    ) {
        // matchParentSize sizes the column to the Box without affecting how the Box measures
        // itself. Padding comes before verticalScroll, so the content scrolls within a 20 dp
        // inset.
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Padding is applied after align, giving 60 dp above the logo and 20 dp below it.
            Image(
                painter = painterResource(R.drawable.glance_text_icon),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 60.dp, bottom = 20.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(R.string.parental_activity_title),
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
            Text(
                text = stringResource(R.string.parental_activity_subtitle),
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
            Image(
                painter = painterResource(R.drawable.anshin_img),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 12.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit,
            )
            // Inside verticalScroll the height constraint is unbounded, so fillMaxSize only
            // stretches the button to the column's width, less the 12 dp padding applied before
            // it. RoundedCornerShape(30) rounds each corner by 30 percent of the shorter side,
            // e.g. 15 dp on a 50 dp tall button.
            Button(
                // Closes the hosting activity, if there is one.
                onClick = { activity?.finish() },
                modifier = Modifier
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize(),
                shape = RoundedCornerShape(30),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF0071F6)),
                content = ComposableSingletons.ParentalControlActivityKt.buttonContent,
            )
        }
    }
}
