package glance.render.sdk;

/**
 * Looks up the interim screen shown before an action (its rules live in InterimScreenRuleConfig).
 */
public interface InterimScreenHelper {
}
