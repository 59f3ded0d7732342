package glance.render.sdk;

/**
 * Looks up the recursive (follow-up) screen shown after an action (rules in RecursiveScreenRuleConfig).
 */
public interface RecursiveScreenHelper {
    /** The follow-up screen's state after a glance's app install (rule "oci.single"): which glance and impression it is for. */
    default RenderState processRecursive(glance.internal.sdk.config.ConfigApi configApi, glance.render.sdk.config.ConfigValues uiConfigStore,
                                         String glanceId, String impressionId,
                                         glance.internal.content.sdk.analytics.AnalyticsEventSink contentAnalytics) {
        return new RecursiveScreenState("oci.single", glanceId, impressionId);
    }
}
