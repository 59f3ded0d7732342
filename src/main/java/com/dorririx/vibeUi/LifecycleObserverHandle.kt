/*
 * Ties removing a lifecycle observer to Compose disposal, so the observer is detached when its
 * effect leaves composition.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverHandle(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
