/*
 * Sends impression analytics events from Compose. TrackImpressionEvent sends once, after its
 * content calls triggerImpression. TrackImpressionEventOnEnd sends on every ON_STOP of the current
 * lifecycle owner. Both build an ImpressionEvent from the caller's labels plus the remembered
 * ImpressionScope's external params, which the extension functions below build up, and pass it to
 * the analytics manager from the composition local.
 */
package com.dorririx.composableRepository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dorririx.analytics_api.data.events.ImpressionEvent
import kotlinx.coroutines.launch

@Composable
fun TrackImpressionEvent(
    context: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    content: @Composable ImpressionScope.() -> Unit
) {
    // The scope is remembered, so params and the trigger flag carry over between recompositions.
    val scope = remember { ImpressionScope(0) }
    val triggered = remember { scope.triggered }
    // rememberUpdatedState lets the launched coroutine read the latest manager and params, not the
    // ones from when it started.
    val analyticsManager = rememberUpdatedState(newValue = com.dorririx.composableRepository.localAnalyticsComposition.current)
    val externalParams = rememberUpdatedState(com.dorririx.composableRepository.localAnalyticsExternalParams.current)
    if (analyticsManager.value == null) {
        reportAndCrashOnlyOnDebug("AnalyticsManager is null")
    }

    scope.content()
    // The impression is logged once the content has triggered it.
    if (triggered.value) {
        // The constant key starts the effect once, when this branch enters composition; later
        // recompositions do not restart it.
        LaunchedEffect(true) {
            flush(scope, "ImpressionEvent: Logging Event: $scope")

            launch {
                // The composition-local params are merged when the event is sent, so for the same
                // key they override values the content added.
                externalParams.value?.let {
                    scope.addExternalParams(it)
                }
                val impressionEvent = ImpressionEvent(
                    eventType = "impression",
                    eventAction = context,
                    eventCategory = action,
                    eventSubCategory = source,
                    trainingWorkspaceId = sessionId,
                    params = scope.params.externalParams
                )
                // With a null manager, the safe call skips tracking.
                analyticsManager.value?.track(impressionEvent)
            }
        }
    }
}

// Logs the impression when the current lifecycle owner is stopped.
@Composable
fun TrackImpressionEventOnEnd(
    context: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    block: (ImpressionScope) -> Unit,
) {
    val scope = remember {
        ImpressionScope(0)
    }

    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val analyticsManager = rememberUpdatedState(newValue = com.dorririx.composableRepository.localAnalyticsComposition.current)
    if (analyticsManager.value == null) {
        reportAndCrashOnlyOnDebug("AnalyticsManager is null")
    }
    // The event is remembered once, so later changes to context, action, source or sessionId do
    // not reach it; only params are refreshed before each send.
    val analyticsEvent = remember {
        ImpressionEvent(
            eventType = "impression",
            eventAction = context,
            eventCategory = action,
            eventSubCategory = source,
            trainingWorkspaceId = sessionId,
            params = scope.params.externalParams
        )
    }

    // Keying on the owner moves the observer to a new lifecycle when the owner changes, and
    // removes it on dispose.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
                block.invoke(scope)
                flush(scope, "ImpressionEvent: Logging Event: $scope")
                coroutineScope.launch {
                    // The scope lives across stops, so params added before an earlier stop are
                    // still present at the next.
                    analyticsEvent.params = scope.params.externalParams
                    analyticsManager.value?.track(analyticsEvent)
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

fun ImpressionScope.addExternalParam(key: String, value: String) {
    // This writes a new immutable map and replaces an existing key, e.g. {a=1} with ("a","2")
    // becomes {a=2}.
    this.params.externalParams = (this.params.externalParams?.toMutableMap() ?: mutableMapOf()).apply {
        put(key, value)
    }.toMap()
}

fun ImpressionScope.addExternalParams(externalParams: Map<String, String>) {
    // On duplicate keys the incoming entries win; a null current map yields just the incoming
    // ones.
    this.params.externalParams =
        ((this.params.externalParams?.toMutableMap() ?: mutableMapOf()) + externalParams).toMap()
}

fun ImpressionScope.triggerImpression() {
    this.triggered.value = true
}
