/*
 * Embeds the renderer's view in Compose and forwards the host's pause, resume and destroy events
 * to that same renderer. AndroidView creates the view, then a DisposableEffect registers an
 * observer on the current lifecycle and returns a LifecycleObserverHandle that removes it on
 * disposal. Resume work is launched in the composition's coroutine scope, while pause and destroy
 * are called directly from the observer callback.
 */
package com.dorririx.vibeUi

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dorririx.lib_vibe_common_api.abstraction.RequestToJoinViewRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RequestToJoinComposable(modifier: Modifier,
                            requestToJoinViewRenderer: RequestToJoinViewRenderer, ) {
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val coroutineScope = rememberCoroutineScope()

    // getView() must return an android View, or this cast throws.
    AndroidView(factory = {
        requestToJoinViewRenderer.getView() as View
    }, modifier = modifier)

    // Keyed on Unit, so the observer is registered once, using the lifecycle owner value read at
    // that moment.
    DisposableEffect(Unit) {
        val requestJoinLifecycleObserver =
            RequestJoinLifecycleObserver(requestToJoinViewRenderer, coroutineScope)
        val lifecycle = lifecycleOwner.value.lifecycle
        // If the lifecycle is already resumed, addObserver replays ON_CREATE, ON_START and
        // ON_RESUME, so onResume is launched right away.
        lifecycle.addObserver(requestJoinLifecycleObserver)

        LifecycleObserverHandle(
            lifecycle,
            requestJoinLifecycleObserver
        )
    }
}

private fun RequestJoinLifecycleObserver(
    requestToJoinViewRenderer: RequestToJoinViewRenderer,
    coroutineScope: CoroutineScope
) = LifecycleEventObserver { owner, event ->
    onLifecycleEvent(requestToJoinViewRenderer, coroutineScope, owner, event)
}

private fun onLifecycleEvent(
    requestToJoinViewRenderer: RequestToJoinViewRenderer,
    coroutineScope: CoroutineScope,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_PAUSE -> {
            requestToJoinViewRenderer.onPause()
        }

        Lifecycle.Event.ON_RESUME -> {
            coroutineScope.launch {
                requestToJoinViewRenderer.onResume()
            }
        }

        Lifecycle.Event.ON_DESTROY -> {
            requestToJoinViewRenderer.onDestroy()
        }

        else -> {
            // Do nothing for any other events
        }
    }
}
