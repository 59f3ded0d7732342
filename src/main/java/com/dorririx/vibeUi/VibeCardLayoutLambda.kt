/*
 * Restart callback that holds every VibeCardLayout argument so the layout can recompose on its
 * own. invoke replays them with the captured changed value, with bit 1 set.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class VibeCardLayoutLambda(
    private val topBar: (Composer, Int) -> Unit,
    private val canvas: (Composer, Int) -> Unit,
    private val modifier: Modifier,
    private val canvasArea: Float,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The argument order differs from the constructor's, so
        // check it against VibeCardLayout's parameters when editing.
        VibeCardKt.VibeCardLayout(canvasArea, changed or 1, default, composer, modifier, topBar, canvas)
    }
}
