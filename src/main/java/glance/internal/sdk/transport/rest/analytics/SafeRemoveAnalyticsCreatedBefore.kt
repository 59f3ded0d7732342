package glance.internal.sdk.transport.rest.analytics

@Suppress("TooGenericExceptionCaught")
internal fun AnalyticsStore.safeRemoveAnalyticsCreatedBefore(
    createdBefore: Long
): Unit {
  // The cast to AnalyticsStoreImpl runs inside the block; createdBefore is passed through
  // unchanged.
  safeRunBlockingAnalytics {
    (this@safeRemoveAnalyticsCreatedBefore as AnalyticsStoreImpl).removeAnalyticsCreatedBefore(createdBefore)
  }
}
