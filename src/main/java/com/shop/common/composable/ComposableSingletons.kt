/*
 * Holds a single Compose lambda for Coil's subcompose image loading state: a white spinner inside
 * a box.
 */
package com.shop.common.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * The lambda is built once and reused, so callers pass the same instance as the loading slot.
 */
internal object ComposableSingletons {
  // Placeholder shown while an image is loading
  val loadingIndicator: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(
      modifier = Modifier
    ) {
      // The Box wraps its content, so the 32 dp spinner sets its size. Center alignment only takes
      // effect when the slot gives the box more room.
      CircularProgressIndicator(
        modifier = Modifier.size(32.dp).align(Alignment.Center),
        color = Color.White
      )
    }
  }
}
