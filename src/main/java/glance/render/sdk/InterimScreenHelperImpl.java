package glance.render.sdk;

import dagger.Lazy;

import glance.render.sdk.config.InterimScreenRuleConfig;

public final class InterimScreenHelperImpl implements InterimScreenHelper {
    public final Lazy<InterimScreenRuleConfig> ruleConfig;

    public InterimScreenHelperImpl(Lazy<InterimScreenRuleConfig> ruleConfig) {
        this.ruleConfig = ruleConfig;
    }
}
