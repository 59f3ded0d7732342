package glance.render.sdk.config;

/** Stored recursive-screen rules. */
public interface RecursiveScreenRuleConfig {
    Boolean isEnabled();
}
