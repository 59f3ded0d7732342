/*
 * Stores interim-screen rules in a SharedPreferences wrapper: one global "enabled" flag, plus
 * per-rule-type keys formed by appending a field suffix to the rule type. saveInterimScreenRule
 * writes or clears the three per-type fields, while getTitle and getShowConfetti read two of them
 * back and return null when absent. The global flag is set or removed by its own methods, and
 * isEnabled reports false when it is absent.
 */
package glance.render.sdk.config;

import android.content.SharedPreferences;

import glance.internal.sdk.config.unlock.InterimScreenRule;
import glance.render.sdk.utils.BasePreferences;

import kotlin.Unit;

public final class InterimScreenRulePrefs extends BasePreferences implements InterimScreenRuleConfig {

    public InterimScreenRulePrefs(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public final Boolean isEnabled() {
        return Boolean.valueOf(this.preferences.getBoolean("enabled", false));
    }

    @Override
    public final String getTitle(String ruleType) {
        // Example: ruleType "daily" reads "daily.title"; returns null when that key was never
        // saved or was cleared by a save with no title.
        return this.preferences.getString(ruleType.concat(".title"), null);
    }

    @Override
    public final Boolean getShowConfetti(String ruleType) {
        String key = ruleType.concat(".showConfetti");
        // The contains check keeps "not configured" (null) apart from a stored false.
        return this.preferences.contains(key) ? Boolean.valueOf(this.preferences.getBoolean(key, false)) : null;
    }

    public final void storeInterimScreenEnabledStatus(boolean enabled) {
        putBoolean("enabled", enabled);
    }

    public final void resetInterimScreenEnabledStatus() {
        // After removal isEnabled falls back to false, the same as a stored false.
        remove("enabled");
    }

    // Stores each present field under "<ruleType>.<field>" and removes the key when the field is absent.
    public final void saveInterimScreenRule(InterimScreenRule interimScreenRule, String ruleType) {
        Unit enabledResult;
        Unit titleResult;
        Boolean enabled = interimScreenRule.getEnabled();
        Unit confettiResult = null;
        if (enabled != null) {
            putBoolean(ruleType.concat(".enabled"), enabled.booleanValue());
            enabledResult = Unit.INSTANCE;
        } else {
            enabledResult = null;
        }
        // Clearing on null keeps a value from an earlier save of the same rule type from outliving
        // a rule that lacks it.
        if (enabledResult == null) {
            remove(ruleType.concat(".enabled"));
        }
        String title = interimScreenRule.getTitle();
        if (title != null) {
            putString(ruleType.concat(".title"), title);
            titleResult = Unit.INSTANCE;
        } else {
            titleResult = null;
        }
        if (titleResult == null) {
            remove(ruleType.concat(".title"));
        }
        Boolean showConfetti = interimScreenRule.getShowConfetti();
        if (showConfetti != null) {
            putBoolean(ruleType.concat(".showConfetti"), showConfetti.booleanValue());
            confettiResult = Unit.INSTANCE;
        }
        if (confettiResult == null) {
            remove(ruleType.concat(".showConfetti"));
        }
    }
}
