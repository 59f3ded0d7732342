package glance.internal.sdk.transport.rest.analytics

/**
 * Receiver must be an AnalyticsStoreImpl; the cast runs inside the blocking call, not before it.
 */
@Suppress("TooGenericExceptionCaught")
fun AnalyticsStore.safeGetUnsentInteractionAnalytics(
    count: Int
): List<AnalyticsResult> {
  // Blocks with the default timeout; an empty list stands in when the store fails.
  return safeRunBlockingAnalyticsWithDefault(emptyList()) {
    (this@safeGetUnsentInteractionAnalytics as AnalyticsStoreImpl).getUnsentInteractionAnalytics(count)
  }
}
