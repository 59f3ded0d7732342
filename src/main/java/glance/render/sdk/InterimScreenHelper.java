package glance.render.sdk;

/**
 * Looks up the interim screen shown before an action (its rules live in InterimScreenRuleConfig).
 */
public interface InterimScreenHelper {
    /** The interim screen of the rule type ("interim.share" ...) as stored, with the default duration. */
    RenderConfig getRenderConfig(String ruleType);
}
