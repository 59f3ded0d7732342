/*
 * Cleanup for the tracker's lifecycle effect: it pauses if still resumed, then detaches the
 * observer.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverHandle(
    private val onPause: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val resumedState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // Uses the tracker's shared flag, so onPause is skipped when ON_PAUSE or another source
        // already paused.
        if (resumedState.isResumed) {
            onPause()
            resumedState.isResumed = false
        }
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
