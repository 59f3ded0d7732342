/*
 * Turns widget lifecycle events and swipe-to-refresh into tracking callbacks: resume and pause
 * events from the local flow call onResume and onPause, while SwipeToRefreshTracker gets a
 * reset-then-pause action and a resume action.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.selrofen.feed.presentation.commons.LocalLifecycleEventProvider

@Composable
fun ContentToCommerceTracker(onResume: suspend () -> Unit, onPause: suspend () -> Unit, onReset: suspend () -> Unit) {
    val widgetViewLifecycleFlow = LocalLifecycleEventProvider.current
    // Keyed on the flow, so collection restarts when another flow is provided; a null flow
    // collects nothing.
    LaunchedEffect(widgetViewLifecycleFlow) {
        widgetViewLifecycleFlow?.collect {
            when (it) {
                is WidgetViewLifecycleEvent.ResumeEvent -> onResume()
                is WidgetViewLifecycleEvent.PauseEvent -> onPause()
                else -> {}
            }
        }
    }
    // A swipe-to-refresh resets the tracking and then pauses it.
    val resetNPause = remember(onReset, onPause) { suspend { onReset(); onPause() } }
    // The wrapper stays the same across recompositions until onResume changes.
    val resumeFun = remember(onResume) { suspend { onResume() } }
    SwipeToRefreshTracker(resetNPause, resumeFun)
}
