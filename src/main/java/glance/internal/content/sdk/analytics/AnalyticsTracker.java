package glance.internal.content.sdk.analytics;

/**
 * An analytics session that hands out the impression id of a glance.
 */
public interface AnalyticsTracker {
    String getImpressionId(String glanceId);
}
