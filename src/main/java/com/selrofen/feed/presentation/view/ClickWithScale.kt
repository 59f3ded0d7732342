package com.selrofen.feed.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.launch

/** A click that grows the view a little (animateScaleThenRipple), runs [onClick] and shrinks it back after a moment
 * (resetScaleAfterDelay). */
fun Modifier.clickWithScale(onClick: () -> Unit): Modifier = composed {
    val scale = remember { mutableFloatStateOf(1f) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(scale.floatValue) { resetScaleAfterDelay(scale) }
    graphicsLayer { scaleX = scale.floatValue; scaleY = scale.floatValue }
        .clickable { scope.launch { animateScaleThenRipple(scale, 1.2f) { onClick() } } }
}
