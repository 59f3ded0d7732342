/*
 * Returns a height fraction from the AV visibility state as it stands at call time: 0.6 when
 * visible, otherwise 0.53.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class VibeCardHeightLambda(
    val isAvVisible: MutableState<Boolean>
) : Lambda<Float>(0), () -> Float {

    override fun invoke(): Float {
        return if (isAvVisible.value) 0.6f else 0.53f
    }
}
