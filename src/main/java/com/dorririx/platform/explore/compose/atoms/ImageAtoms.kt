/*
 * Loads an image from a URL string with Coil's AsyncImage, cropping it to fill its bounds; the
 * second variant also clips it to a circle.
 */
package com.dorririx.platform.explore.compose.atoms

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun CoilImageCropAtom(
    imageUrl : String,
    modifier: Modifier = Modifier
) {
    AsyncImage(
        modifier = modifier,
        model = imageUrl,
        contentDescription = "asyncImage",
        contentScale = ContentScale.Crop
    )
}

@Composable
fun CoilRoundedImageCropAtom(
    imageUrl : String,
    modifier: Modifier = Modifier
) {
    // The clip is chained after the caller's modifier, so the caller's size sets the bounds the
    // circle is cut from.
    AsyncImage(
        modifier = modifier.clip(CircleShape),
        model = imageUrl,
        contentDescription = "asyncImage",
        contentScale = ContentScale.Crop
    )
}
