/*
 * Removes stored analytics matching a name, run through safeRunBlockingAnalytics.
 */
package glance.internal.sdk.transport.rest.analytics

@Suppress("TooGenericExceptionCaught")
fun AnalyticsStore.safeRemoveAnalyticsByName(
    name: String
) {
  safeRunBlockingAnalytics {
    removeAnalyticsByName(name)
  }
}
