/*
 * Cleans up after a lifecycle-bound composable effect: when the effect leaves composition or its
 * key changes, dispose detaches the observer from the owner's lifecycle and stops the CTA action
 * bar observation.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selrofen.feed.domain.models.view.ActionBarEvent
import kotlinx.coroutines.Job

/**
 * Removes the lifecycle observer, stops observing the CTA action bar and clears its state.
 */
class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val observeCtaActionJob: MutableState<Job?>,
    private val ctaActionBarState: MutableState<ActionBarEvent?>,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        observeCtaActionJob.value?.cancel()
        // Clearing to null leaves no event from the ended observation behind.
        ctaActionBarState.value = null
    }
}
