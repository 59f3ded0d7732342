/*
 * Shows an image loaded from a URL through Coil's remembered async painter. The description
 * defaults to null, which marks the image as decorative for accessibility.
 */
package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.rememberAsyncImagePainter

@Composable
fun URLImageComposable(modifier: Modifier, url: String, contentDescription : String? = null) {
    Image(painter = rememberAsyncImagePainter(url),
        contentDescription = contentDescription,
        modifier = modifier)
}
