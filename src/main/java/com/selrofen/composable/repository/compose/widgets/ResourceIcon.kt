package com.selrofen.composable.repository.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn as an icon, with no description of its own (the text beside it tells). */
@Composable
fun ResourceIcon(modifier: Modifier, @DrawableRes icon: Int) {
    Image(painter = painterResource(icon), contentDescription = null, modifier = modifier)
}
