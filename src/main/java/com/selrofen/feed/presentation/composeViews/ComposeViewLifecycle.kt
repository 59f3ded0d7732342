/*
 * Registers an observer on the current lifecycle owner while this composable is in composition,
 * passing start, resume and pause events to the newest callbacks.
 */
package com.selrofen.feed.presentation.composeViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls [onStart], [onResume] and [onPause] as the screen that shows this view starts, resumes and pauses, while the view is shown. */
@Composable
fun ComposeViewLifecycle(onResume: () -> Unit, onPause: () -> Unit = {}, onStart: () -> Unit = {}) {
    val owner = LocalLifecycleOwner.current
    // Holding the callbacks this way lets the observer, created once per owner, call lambdas from
    // later recompositions without being registered again.
    val resume = rememberUpdatedState(onResume)
    val pause = rememberUpdatedState(onPause)
    val start = rememberUpdatedState(onStart)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> start.value()
                Lifecycle.Event.ON_RESUME -> resume.value()
                Lifecycle.Event.ON_PAUSE -> pause.value()
                else -> Unit
            }
        }
        // A new observer is brought up to the owner's current state, so on an already resumed
        // screen onStart and onResume run at once.
        owner.lifecycle.addObserver(observer)
        // After disposal or an owner change, the old owner's events no longer reach the callbacks.
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
