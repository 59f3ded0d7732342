package com.dorririx.vibeUi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The vibe's card: [height] dp tall, its [header] on top and its [content] filling the rest. */
@Composable
fun VibeCard(
    modifier: Modifier,
    height: Float,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().height(height.dp)) {
        header()
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            content()
        }
    }
}
