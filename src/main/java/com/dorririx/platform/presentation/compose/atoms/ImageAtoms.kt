package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.q

@Composable
fun URLImageComposable(modifier: Modifier, url: String, contentDescription : String? = null) {
    // A null contentDescription leaves the image without an accessibility label.
    Image(painter = q.E(url),
        contentDescription = contentDescription,
        modifier = modifier)
}
