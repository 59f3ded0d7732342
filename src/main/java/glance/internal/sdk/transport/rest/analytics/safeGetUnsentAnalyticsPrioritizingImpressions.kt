package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Safely retrieves unsent analytics prioritizing impressions with a timeout.
 *
 * @param count Maximum number of results to retrieve
 * @param effectiveTimeout Timeout in milliseconds
 * @return List of [AnalyticsResult] or empty list on timeout or null
 */
suspend fun AnalyticsStore.safeGetUnsentAnalyticsPrioritizingImpressions(
  count: Int,
  effectiveTimeout: Long
): List<AnalyticsResult> {
  // Callers always get a non-null list: any null from withTimeoutOrNull, whatever its cause, is replaced with
  // an empty list.
  return withTimeoutOrNull(effectiveTimeout) {
      getUnsentAnalyticsPrioritizingImpressions(count)
  } ?: emptyList<AnalyticsResult>()
}
