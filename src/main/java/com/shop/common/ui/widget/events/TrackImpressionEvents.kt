package com.shop.common.ui.widget.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.shop.common.api.analytics.events.EngagementEvent
import kotlinx.coroutines.launch

/**
 * A composable that acts as a wrapper for your content. It provides a scope to add custom event
 * parameters and sends an "impression" event once the scope has been marked as tracked.
 *
 * ## How to Use:
 * Wrap any composable in this function. Inside the lambda, you can use [addEventParam] to
 * dynamically add extra data associated with the view. Call [markTracked] to send the event.
 */
@Composable
fun TrackImpressionEvent(
    context: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    content: @Composable ImpressionScope.() -> Unit,
) {
    // Remembered so that params added by the content and the tracked flag survive recomposition
    // instead of being reset each time.
    val impressionScope = remember { ImpressionScope(EventParams()) }
    val isTracked = remember { impressionScope.isTracked }

    // rememberUpdatedState lets the running effect use the latest analytics manager without being
    // relaunched when it changes.
    val analyticsManager by rememberUpdatedState(LocalAnalyticsComposition.current)
    // Content runs before the flag is checked, so its addEventParam calls are in place before the
    // event is built.
    impressionScope.content()

    if (isTracked.value) {

        // The constant key keeps this from restarting on recomposition, so one event is sent while
        // the flag stays true.
        LaunchedEffect(true) {
            launch {
                val params = impressionScope.eventParams.params?.toMap()
                val engagementEvent =
                    EngagementEvent(
                        eventType = "impression",
                        context = context,
                        eventProperties = params,
                        action = action,
                        source = source,
                        sessionId = sessionId,
                    )
                // With no manager provided, the event is dropped.
                analyticsManager?.logEvent(engagementEvent.toCustomEvent())
            }
        }
    }
}

/**
 * Adds a key-value pair to the event parameters.
 * @param key The key of the parameter.
 * @param value The value of the parameter.
 */
fun ImpressionScope.addEventParam(key: String, value: String?) {
    // Copies into a new map, so the stored map is replaced rather than changed in place. A
    // repeated key overwrites the earlier value.
    val mutableParams = eventParams.params?.toMutableMap() ?: mutableMapOf()
    mutableParams[key] = value
    eventParams.params = mutableParams.toMap()
}

/**
 * Marks the scope as tracked, which sends the impression event.
 */
fun ImpressionScope.markTracked() {
    isTracked.value = true
}
