/*
 * Supplies RecompositionRequiredInfoDefault, the function that returns 0 for every index.
 */
package com.dorririx.vibeUi

internal object RecompositionRequiredInfoProvider : () -> ((Int) -> Int) {
    override fun invoke(): ((Int) -> Int) {
        return RecompositionRequiredInfoDefault
    }
}
