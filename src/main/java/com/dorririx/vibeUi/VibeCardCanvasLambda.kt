/*
 * Restart callback that calls VibeCardKt.Canvas again with the captured changed value, with bit 1
 * set, when its scope recomposes.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class VibeCardCanvasLambda(
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        VibeCardKt.Canvas(composer, changed or 1)
    }
}
