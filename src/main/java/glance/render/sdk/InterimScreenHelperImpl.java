/*
 * Builds an interim screen's RenderConfig from the rule config, which is taken from its Lazy only
 * when a screen is asked for, using the rule type's title and confetti flag and a fixed 3000 ms
 * duration.
 */
package glance.render.sdk;

import dagger.Lazy;

import glance.render.sdk.config.InterimScreenRuleConfig;

public final class InterimScreenHelperImpl implements InterimScreenHelper {
    public final Lazy<InterimScreenRuleConfig> ruleConfig;

    public InterimScreenHelperImpl(Lazy<InterimScreenRuleConfig> ruleConfig) {
        this.ruleConfig = ruleConfig;
    }

    @Override
    public RenderConfig getRenderConfig(String ruleType) {
        InterimScreenRuleConfig config = ruleConfig.get();
        // A null confetti flag counts as false.
        return new RenderConfig(config.getTitle(ruleType), null, Boolean.TRUE.equals(config.getShowConfetti(ruleType)), DEFAULT_DURATION_MS);
    }

    private static final long DEFAULT_DURATION_MS = 3000L;
}
