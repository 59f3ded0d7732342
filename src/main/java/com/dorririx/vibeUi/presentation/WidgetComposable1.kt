/*
 * Recompose callback that reruns widgetComposable with the captured fragment and visibility flag.
 * It uses the captured change flags with the lowest bit set and ignores the flags passed in.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class WidgetComposable1(
    val fragment: VibeFragment,
    val isStickyCreationVisible: Boolean,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        VibeFragment.widgetComposable(fragment, isStickyCreationVisible, composer, changed or 1)
    }
}
