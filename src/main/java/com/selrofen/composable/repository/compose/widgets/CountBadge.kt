/*
 * Draws a drawable centred on a filled circle; the caller's modifier sets the badge's size and
 * place.
 */
package com.selrofen.composable.repository.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round badge of [backgroundColor] with the drawable [icon] in it. */
@Composable
fun CountBadge(modifier: Modifier, @DrawableRes icon: Int, backgroundColor: Color) {
    // Chained after the caller's modifier, so any padding set there lies outside the circle.
    Box(modifier.background(backgroundColor, CircleShape), contentAlignment = Alignment.Center) {
        // A 3 dp inset keeps the icon off the circle's edge.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(3.dp))
    }
}
