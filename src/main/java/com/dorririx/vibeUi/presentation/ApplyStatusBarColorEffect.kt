/*
 * Suspend block that only reapplies the fragment's status bar color; it does not use the coroutine
 * scope it receives.
 */
package com.dorririx.vibeUi.presentation

import kotlinx.coroutines.CoroutineScope

internal class ApplyStatusBarColorEffect(
    val fragment: VibeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.applyStatusBarColor()
    }
}
