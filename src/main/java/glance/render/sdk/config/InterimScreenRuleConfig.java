package glance.render.sdk.config;

/** Stored interim-screen rules. */
public interface InterimScreenRuleConfig {
    Boolean isEnabled();
}
