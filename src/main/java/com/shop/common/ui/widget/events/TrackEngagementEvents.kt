/*
 * Lets composable content log one engagement event on demand: content runs in a remembered
 * EngagementScope, adds properties and calls triggerLogging, and the wrapper then builds an
 * EngagementEvent and sends it to the provided analytics manager.
 */
package com.shop.common.ui.widget.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.shop.common.api.analytics.events.EngagementEvent
import kotlinx.coroutines.launch

@Composable
fun TrackEngagementEvent(
    context: String,
    eventType: String?,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    userid: String? = null,
    onEngagementEventPosted: () -> Unit = {},
    content: @Composable EngagementScope.() -> Unit
) {
    val scope = remember { EngagementScope() }
    val logTrigger = remember { scope.logTrigger }

    // Lets the effect read the latest provided manager; when none is provided, logging is skipped
    // but the callback still runs.
    val analyticsManager by rememberUpdatedState(LocalAnalyticsComposition.current)

    scope.apply { content() }

    if (logTrigger.value) {
        LaunchedEffect(logTrigger.value) {
            launch {
                val event = EngagementEvent(
                    eventType = eventType,
                    context = context,
                    eventProperties = scope.eventProperties.properties?.toMap(),
                    action = action,
                    source = source,
                    sessionId = sessionId
                )
                analyticsManager?.logEvent(event.toCustomEvent())
                onEngagementEventPosted.invoke()
            }
            // Clears the flag so a later triggerLogging can start a fresh effect.
            logTrigger.value = false
        }
    }
}

fun EngagementScope.addEventProperty(key: String, value: String?) {
    // Rebuilds the map with the new entry and stores a read-only copy; a repeated key overwrites,
    // so {a=1} plus (a, 2) gives {a=2}.
    eventProperties.properties =
        (eventProperties.properties
            ?.toMutableMap() ?: mutableMapOf())
            .apply { put(key, value) }
            .toMap()

}

fun EngagementScope.triggerLogging() {
    logTrigger.value = true
}
