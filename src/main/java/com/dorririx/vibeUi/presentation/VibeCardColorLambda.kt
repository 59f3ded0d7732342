/*
 * Chooses between two fixed Color values by whether sticky creation was visible. That flag is a
 * plain Boolean captured once, when this lambda was created.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.y
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal class VibeCardColorLambda(
    val isStickyCreationVisible: Boolean
) : Lambda<Color>(0), () -> Color {

    override fun invoke(): Color {
        return if (isStickyCreationVisible) y.e(3015680762L) else y.e(3871318778L)
    }
}
