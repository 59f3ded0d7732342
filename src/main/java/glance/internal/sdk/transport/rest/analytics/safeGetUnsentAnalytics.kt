package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Safely retrieves unsent analytics with a timeout.
 *
 * @param count Maximum number of results to retrieve
 * @param effectiveTimeout Timeout in milliseconds
 * @return List of [AnalyticsResult] or empty list on timeout
 */
suspend fun AnalyticsStore.safeGetUnsentAnalytics(
  count: Int,
  effectiveTimeout: Long
): List<AnalyticsResult> {
  // A null result from withTimeoutOrNull becomes an empty list, so callers never receive null.
  return withTimeoutOrNull(effectiveTimeout) {
    getUnsentAnalytics(count)
  } ?: emptyList<AnalyticsResult>()
}
