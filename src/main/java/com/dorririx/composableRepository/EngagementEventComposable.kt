package com.dorririx.composableRepository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.dorririx.analytics_api.data.events.ClickEvent

/**
 * An engagement (a click, a slide) on [context]: its content runs in an [EngagementScope], and each time the
 * content calls [triggerEngagement] one click event is logged with the scope's params, on the session
 * [sessionId] from [source]. The stream and channel, where given, go with it.
 */
@Composable
fun TrackEngagementEvent(
    context: String,
    eventType: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    streamId: String? = null,
    channelId: String? = null,
    onEngagementEventPosted: (() -> Unit)? = null,
    content: @Composable EngagementScope.() -> Unit
) {
    val scope = remember { EngagementScope() }
    val analyticsManager = rememberUpdatedState(localAnalyticsComposition.current)
    scope.content()
    val count = scope.triggerCount.value
    if (count > 0) {
        LaunchedEffect(count) {
            flush(scope, "EngagementEvent: Logging Event: $scope")
            analyticsManager.value?.track(
                ClickEvent(eventType, context, scope.params.externalParams, action, source, streamId, channelId, sessionId)
            )
            onEngagementEventPosted?.invoke()
        }
    }
}

/** Logs the scope's engagement once more. */
fun EngagementScope.triggerEngagement() {
    triggerCount.value++
}

/**
 * An impression that [trigger] decides: logged once, the first time it holds (see [TrackImpressionEvent]).
 */
@Composable
fun TriggerImpressionEvent(
    context: String,
    action: String? = null,
    sessionId: String? = null,
    source: String? = null,
    trigger: ImpressionScope.() -> Boolean
) {
    TrackImpressionEvent(context, action, sessionId, source) {
        if (trigger()) triggerImpression()
    }
}
