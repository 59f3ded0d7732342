/*
 * Captures the arguments for AddGifBtnComposable so that a composer can replay the call later.
 */
package com.dorririx.vibeUi.sticky.view

internal class AddGifBtnComposableContent(
    private val modifier: androidx.compose.ui.d,
    private val isEnabled: Boolean,
    private val onAddGifClick: () -> Unit,
    private val changed: Int
) : Function2<androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.d, unusedChanged: Int) {
        // Ignores the incoming int and passes the stored changed value with its lowest bit set.
        AddGifBtnComposable(modifier,isEnabled,onAddGifClick,composer, changed or 0x1)
    }
}
