/*
 * Recomposes the fragment's LoadingZone with the captured change flags plus bit 0x1, ignoring the
 * incoming int.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer

internal class LoadingZoneRecomposeLambda(
    private val tmp1Receiver: VibeFragment,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        tmp1Receiver.LoadingZone(composer, changed or 0x1)
    }
}
