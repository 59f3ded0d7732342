package glance.render.sdk;

/**
 * Looks up the recursive (follow-up) screen shown after an action (rules in RecursiveScreenRuleConfig).
 */
public interface RecursiveScreenHelper {
}
