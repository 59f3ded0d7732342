/*
 * Turns pause and resume signals from three sources into onResume and onPause calls: widget view
 * lifecycle events, swipe-to-refresh, and the host lifecycle. All sources share one remembered
 * flag. onResume runs only while the flag is false and onPause only while it is true, so duplicate
 * signals never repeat a callback and the two callbacks always alternate. The host lifecycle can
 * only pause. Resuming comes from widget events or from a finished refresh.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrofen.feed.presentation.commons.LocalLifecycleEventProvider
import com.selrofen.feed.presentation.widgets.SwipeToRefreshTracker
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent

@Composable
fun LifecycleTracker(onResume: () -> Unit, onPause: () -> Unit) {

    val widgetViewLifecycleFlow = LocalLifecycleEventProvider.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flag is kept across recompositions and starts false. The first ResumeEvent calls
    // onResume, and a PauseEvent that arrives before any resume is ignored.
    val isResumedState = remember { mutableStateOf(false) }

    // Widget view lifecycle events
    LaunchedEffect(widgetViewLifecycleFlow) {
        // With a null flow, the safe call skips collection, so widget events never drive the
        // callbacks. The effect restarts when the provided flow changes.
        widgetViewLifecycleFlow?.collect { event ->
            if (event is WidgetViewLifecycleEvent.ResumeEvent) {
                // For example, with two ResumeEvents in a row, the first calls onResume and sets
                // the flag, and the second is skipped.
                if (!isResumedState.isResumed) {
                    onResume()
                    isResumedState.isResumed = true
                }
            } else if (event is WidgetViewLifecycleEvent.PauseEvent) {
                if (isResumedState.isResumed) {
                    onPause()
                    isResumedState.isResumed = false
                }
            }
        }
    }

    // Swipe-to-refresh tracking: a refresh that starts pauses, one that completes resumes
    SwipeToRefreshTracker(
        onStart = {
            if (isResumedState.isResumed) {
                // A refresh that starts while already paused does nothing, and the matching
                // completion resumes.
                onPause()
                isResumedState.isResumed = false
            }
        },
        onCompleted = {
            if (!isResumedState.isResumed) {
                onResume()
                isResumedState.isResumed = true
            }
        })

    // Host lifecycle; pauses when the effect is disposed
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only ON_PAUSE is handled. ON_RESUME is ignored, so returning to the foreground
                // does not call onResume by itself.
                Lifecycle.Event.ON_PAUSE -> {
                    if (isResumedState.isResumed) {
                        onPause()
                        isResumedState.isResumed = false
                    }
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Returned as the effect's disposal result. It runs when lifecycleOwner changes or this
        // composable leaves composition.
        LifecycleObserverHandle(onPause, lifecycleOwner, observer, isResumedState)
    }
}

/**
 * Names the flag's boolean value so every source reads and writes the same state.
 */
internal var MutableState<Boolean>.isResumed: Boolean
    get() = value
    set(value) { this.value = value }
