/*
 * Forwards viewability analytics records to the analytics event bus asynchronously, unpacking each
 * record's fields into the bus's logging call.
 */
package glance.viewability.sdk.analytics

import glance.sdk.analytics.eventbus.AnalyticsEventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ViewabilityEventEmitterImpl(
  private val eventBus: AnalyticsEventBus,
  private val scope: CoroutineDispatcher
) : ViewabilityEventEmitter {

  override fun logEvent(viewabilityAnalyticsData: ViewabilityAnalyticsData) {
    // The launch runs on the injected dispatcher in GlobalScope, so logEvent returns at once and
    // the logging job is not cancelled with any caller's lifecycle.
    GlobalScope.launch(scope) {
      eventBus.logViewabilityEvent(
        viewabilityAnalyticsData.sessionId,
        viewabilityAnalyticsData.eventName,
        viewabilityAnalyticsData.creativeId,
        viewabilityAnalyticsData.timestamp.toLong(),
        viewabilityAnalyticsData.extra
      )
    }
  }
  
}
