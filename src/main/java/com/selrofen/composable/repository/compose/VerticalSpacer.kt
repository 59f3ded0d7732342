package com.selrofen.composable.repository.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A gap of [spacing] dp, across a row or down a column. */
@Composable
fun VerticalSpacer(spacing: Int) {
    Spacer(Modifier.size(spacing.dp))
}

/** A gap of [spacing], across a row or down a column. */
@Composable
fun VerticalSpacer(spacing: Dp) {
    Spacer(Modifier.size(spacing))
}
