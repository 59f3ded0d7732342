package glance.render.sdk.config;

/** Stored interim-screen rules. */
public interface InterimScreenRuleConfig {
    Boolean isEnabled();

    /** The stored "<ruleType>.title", or null. */
    String getTitle(String ruleType);

    /** The stored "<ruleType>.showConfetti", or null. */
    Boolean getShowConfetti(String ruleType);
}
