/*
 * A no-argument callback that does nothing when invoked.
 */
package com.dorririx.vibeUi.presentation

object VibeViewingZoneEmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
