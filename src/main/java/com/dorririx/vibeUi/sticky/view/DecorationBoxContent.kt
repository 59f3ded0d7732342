/*
 * Function object handed to Compose that ignores its incoming changed argument and calls
 * DecorationBoxComposable with the stored flags plus the lowest bit, so 6 becomes 7.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restarts DecorationBoxComposable when its scope is recomposed.
internal class DecorationBoxContent(
    private val modifier: Modifier,
    private val gifUrl: String?,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        DecorationBoxComposable(modifier, gifUrl, composer, this.changed or 1)
    }
}
