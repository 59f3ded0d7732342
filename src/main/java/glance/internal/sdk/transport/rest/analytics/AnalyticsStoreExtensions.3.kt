package glance.internal.sdk.transport.rest.analytics

/**
 * The spread operator passes each id to the vararg update; the Collection overloads pass the
 * collection whole.
 */
fun AnalyticsStore.safeUpdateAnalyticsSent(
    ids: LongArray,
) = safeRunBlockingAnalytics { updateAnalyticsSent(*ids) }

fun AnalyticsStore.safeUpdateAnalyticsSent(
    ids: Collection<Long>,
) = safeRunBlockingAnalytics { updateAnalyticsSent(ids) }

fun AnalyticsStore.safeUpdateRetries(
    ids: LongArray,
) = safeRunBlockingAnalytics { updateRetries(*ids) }

fun AnalyticsStore.safeUpdateRetries(
    ids: Collection<Long>,
) = safeRunBlockingAnalytics { updateRetries(ids) }
