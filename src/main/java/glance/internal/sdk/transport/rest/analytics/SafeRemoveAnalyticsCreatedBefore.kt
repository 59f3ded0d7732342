/*
 * Removes analytics created before the given value via safeRunBlockingAnalytics; visible only
 * inside its module.
 */
package glance.internal.sdk.transport.rest.analytics

@Suppress("TooGenericExceptionCaught")
internal fun AnalyticsStore.safeRemoveAnalyticsCreatedBefore(
    createdBefore: Long
): Unit {
  // createdBefore is passed through unchanged.
  safeRunBlockingAnalytics {
    removeAnalyticsCreatedBefore(createdBefore)
  }
}
