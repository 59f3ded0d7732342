package androidx.compose.animation

import androidx.compose.animation.core.b0
import androidx.compose.ui.graphics.s1

/**
 * Scale transition: target scale, transform origin and the spec that animates it.
 */
data class Scale(
    val scale: Float,
    val transformOrigin: s1,
    val animationSpec: b0<Float>,
)
