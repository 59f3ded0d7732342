package glance.internal.sdk.transport.rest.analytics

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Safely retrieves unsent disabled state analytics with a timeout.
 *
 * @param count Maximum number of results to retrieve
 * @param effectiveTimeout Timeout in milliseconds
 * @return List of [AnalyticsResult] or empty list on timeout
 */
suspend fun AnalyticsStore.safeGetUnsentDisabledStateAnalytics(
  count: Int,
  effectiveTimeout: Long
): List<AnalyticsResult> {
  // Callers cannot tell a genuinely empty result from a null withTimeoutOrNull result, since both arrive as
  // empty lists.
  return withTimeoutOrNull(effectiveTimeout) {
    getUnsentDisabledStateAnalytics(count)
  } ?: emptyList<AnalyticsResult>()
}
