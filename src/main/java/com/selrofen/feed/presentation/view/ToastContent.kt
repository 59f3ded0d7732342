/*
 * Composable that receives the toast, a modifier, and start and end container colors from
 * ToastMessage.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun ToastContent(
    modifier: Modifier = Modifier,
    toast: ToastModel,
    startColor: Color,
    endColor: Color,
) {
}
