/*
 * Shows the guest name panel at a fixed 144 dp height inside a yellow, full-height column; its
 * empty send callback means a name that passes the stop-word check triggers nothing further.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GuestUserNameComposablePreview() {
    Column(
        modifier = Modifier.background(Color.Yellow).fillMaxHeight()
    ) {
        GuestUserNameComposable(Modifier.height(144.dp)){

        }
    }
}
