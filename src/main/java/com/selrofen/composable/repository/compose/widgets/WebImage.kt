package com.selrofen.composable.repository.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** An image of the app's own drawables ([res]), scaled by [contentScale]. */
@Composable
fun WebImage(modifier: Modifier, @DrawableRes res: Int, contentScale: ContentScale) {
    Image(painter = painterResource(res), contentDescription = null, modifier = modifier, contentScale = contentScale)
}
