/*
 * Fills the screen with a cropped background image and draws the given content over it. The
 * one-argument overload supplies the app's default background.
 */
package com.shop.common.ui.widget.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.shop.common.ui.widget.R

@Composable
fun Container(background: Int, content: @Composable () -> Unit) {
  Box(
    modifier = Modifier.fillMaxSize()
  ) {
    // The image is emitted before content, so the Box draws it underneath. Crop fills the area
    // without stretching and cuts off any overflow.
    Image(
      painter = painterResource(background),
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )
    content()
  }
}

@Composable fun Container(content: @Composable () -> Unit) {
  Container(background = R.drawable.app_bg, content = content)
}
