package glance.render.sdk;

/**
 * Looks up the interim screen shown before an action (its rules live in InterimScreenRuleConfig).
 */
public interface InterimScreenHelper {
    /** The interim screen of the rule type ("interim.share" ...) as stored, with the default duration. */
    RenderConfig getRenderConfig(String ruleType);

    /** The interim screen shown while the phone unlocks for a glance's app install (rule "interim.oci.single"). */
    default RenderConfig processInterim(glance.internal.sdk.config.ConfigApi configApi, glance.render.sdk.config.ConfigValues uiConfigStore,
                                        String glanceId, String impressionId, boolean isLocked) {
        return getRenderConfig("interim.oci.single");
    }
}
