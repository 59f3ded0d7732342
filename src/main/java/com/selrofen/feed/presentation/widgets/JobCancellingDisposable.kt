/*
 * Cancels both jobs when the effect is disposed, reading the holders at that moment so jobs
 * replaced after creation are still cancelled.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class JobCancellingDisposable(
    private val actionBarCtaObserverJob: MutableState<Job?>,
    private val fetchActionBarJob: MutableState<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        actionBarCtaObserverJob.value?.cancel()
        fetchActionBarJob.value?.cancel()
    }
}
