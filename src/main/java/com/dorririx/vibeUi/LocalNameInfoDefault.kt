/*
 * Supplies a missing (Int) -> String function, because invoking it always returns null.
 */
package com.dorririx.vibeUi

internal object LocalNameInfoDefault : () -> ((Int) -> String)? {
    override fun invoke(): ((Int) -> String)? {
        return null
    }
}
