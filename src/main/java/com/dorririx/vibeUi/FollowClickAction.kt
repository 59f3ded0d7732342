/*
 * Wraps an optional follow callback as a non-null action that does nothing when the callback is
 * null.
 */
package com.dorririx.vibeUi

internal class FollowClickAction(private val onFollowClick: Function0<Unit>?) : Function0<Unit> {
    override fun invoke() {
        val function0 = this.onFollowClick
        if (function0 != null) {
            function0.invoke()
        }
    }
}
