/*
 * Records one "session" analytics event for each start/stop cycle of the host lifecycle.
 * TrackSessionEvent keeps a SessionEvent scope and an AnalyticsEvent across recompositions and
 * lets content add params to the scope. On ON_START it stamps the entry time. On ON_STOP, or on
 * disposal after a start with no stop, it copies the scope state into the event and logs it
 * through the manager from localAnalyticsComposition. The add helpers replace the params map with
 * a merged copy.
 */
package com.dorririx.composableRepository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dorririx.analytics_api.data.events.AnalyticsEvent

@Composable
fun TrackSessionEvent(
    context: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    streamId: String? = null,
    channelId: String? = null,
    entrySource: String? = null,
    exitSource: String? = null,
    duration: Long? = null,
    content: @Composable (SessionEvent) -> Unit
) {
    // Remembered so that params added by content and the entry timestamp persist across
    // recompositions.
    val scope = remember { SessionEvent() }
    // rememberUpdatedState lets the long-lived observer read the latest provided manager and
    // external params without re-registering.
    val analyticsManager by rememberUpdatedState(localAnalyticsComposition.current)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    val externalParams by rememberUpdatedState(localAnalyticsExternalParams.current)
    // Built once on first composition from the initial arguments, so later argument changes do not
    // rebuild it; the lifecycle callbacks overwrite source, exitSource, params and duration on
    // this same instance.
    val event: AnalyticsEvent = remember {
        AnalyticsEvent(
            "session",
            context,
            action,
            source,
            scope.state.params,
            sessionId,
            streamId,
            channelId,
            entrySource,
            exitSource,
            duration
        )
    }

    if (analyticsManager == null) {
        reportAndCrashOnlyOnDebug("AnalyticsManager is null")
    }

    content(scope)

    // Keyed on the lifecycle owner, so a new owner disposes the old observer (possibly logging)
    // and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            when (lifecycleEvent) {
                Lifecycle.Event.ON_START -> {
                    event.source = source
                    scope.state.entryTimestamp = System.currentTimeMillis()
                    scope.addParam("entry_ts", scope.state.entryTimestamp.toString())
                }

                Lifecycle.Event.ON_STOP -> {
                    event.exitSource = scope.state.exitSource
                    externalParams?.let { scope.addParams(it) }
                    event.params = scope.state.params
                    // Duration is computed only after a start was recorded; e.g. entry at 1000 and
                    // stop at 4000 gives 3000, and the reset to -1 then keeps onDispose from
                    // logging the same visit again.
                    if (scope.state.entryTimestamp > 0) {
                        event.duration = System.currentTimeMillis() - scope.state.entryTimestamp
                        scope.state.entryTimestamp = -1L
                    }
                    flush(scope, "SessionEvent: Logging Event: $event")
                    analyticsManager?.logEvent(event)
                }

                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Logs only when a start was recorded without a matching stop, covering removal from
            // composition while the lifecycle is still started.
            if (scope.state.entryTimestamp > 0) {
                event.exitSource = scope.state.exitSource
                externalParams?.let { scope.addParams(it) }
                event.params = scope.state.params
                event.duration = System.currentTimeMillis() - scope.state.entryTimestamp
                flush(scope, "SessionEvent: Logging Event: $event")
                analyticsManager?.logEvent(event)
            }
        }
    }
}

@Composable
fun LiveCard() {
    TrackSessionEvent("Live") {
    }
}

/**
 * Treats null params as empty and stores a new immutable map, so an existing key is overwritten.
 */
fun SessionEvent.addParam(key: String, value: String) {
    val map = state.params?.toMutableMap() ?: mutableMapOf()
    map[key] = value
    state.params = map.toMap()
}

/**
 * Entries in params replace existing ones with the same key.
 */
fun SessionEvent.addParams(params: Map<String, String>) {
    val map = state.params?.toMutableMap() ?: mutableMapOf()
    map.putAll(params)
    state.params = map.toMap()
}
