package com.shop.common.composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A gap of [size] across a row. */
@Composable
fun horizontalSpacer(size: Dp) {
    Spacer(Modifier.width(size))
}

/** A gap of [size] down a column. */
@Composable
fun verticalSpacer(size: Dp) {
    Spacer(Modifier.height(size))
}
