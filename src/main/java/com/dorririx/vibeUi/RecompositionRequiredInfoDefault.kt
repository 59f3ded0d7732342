/*
 * Returns 0 for every index, so its result never varies between calls.
 */
package com.dorririx.vibeUi

internal object RecompositionRequiredInfoDefault : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return 0
    }
}
