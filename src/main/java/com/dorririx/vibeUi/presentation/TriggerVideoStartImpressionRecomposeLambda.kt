/*
 * Recompose lambda that calls the fragment's triggerVideoStartImpression again with the captured
 * bits ORed with 1, ignoring the incoming Int.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer

class TriggerVideoStartImpressionRecomposeLambda(
    private val fragment: VibeFragment,
    private val changedBits: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        fragment.triggerVideoStartImpression(p1, changedBits or 1)
    }
}
