/*
 * Keeps the recursive-screen rule config lazy, so it is built only on first read; processRecursive
 * keeps the interface's default.
 */
package glance.render.sdk;

import dagger.Lazy;

import glance.render.sdk.config.RecursiveScreenRuleConfig;

public final class RecursiveScreenHelperImpl implements RecursiveScreenHelper {
    public final Lazy<RecursiveScreenRuleConfig> ruleConfig;

    public RecursiveScreenHelperImpl(Lazy<RecursiveScreenRuleConfig> ruleConfig) {
        this.ruleConfig = ruleConfig;
    }
}
