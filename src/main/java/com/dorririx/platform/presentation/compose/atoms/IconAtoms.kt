/*
 * Draws the coin drawable from DrawableResources as a plain image, and the caller's modifier sets
 * its size and placement.
 */
package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorririx.platform.DrawableResources

@Composable
fun CoinIconAtom(modifier: Modifier) {
    Image(painter = painterResource(DrawableResources.coin),
        contentDescription = "coin icon",
        modifier = modifier)
}
