/*
 * Persists recursive-screen rules in a SharedPreferences wrapper under keys formed from a reason
 * string plus a field suffix: .enabled, .title, .desc, .pBtn, .nBtn, .pAction and .nAction.
 * saveRecursiveScreenRule writes each non-null field of a rule and removes the key of each null
 * one, so the stored keys mirror the last rule saved for that reason. A separate global "enabled"
 * flag is set or removed by its own methods and read by isEnabled, which gives false when absent.
 */
package glance.render.sdk.config;

import android.content.SharedPreferences;

import glance.internal.sdk.config.unlock.RecursiveScreenRule;
import glance.render.sdk.utils.BasePreferences;

import kotlin.Unit;

public final class RecursiveScreenRulePrefs extends BasePreferences implements RecursiveScreenRuleConfig {

    public RecursiveScreenRulePrefs(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public final Boolean isEnabled() {
        // Reads only the global flag, not any "<reason>.enabled" key written by
        // saveRecursiveScreenRule.
        return Boolean.valueOf(this.preferences.getBoolean("enabled", false));
    }

    public final void storeRecursiveScreenEnabledStatus(boolean enabled) {
        putBoolean("enabled", enabled);
    }

    public final void resetRecursiveScreenEnabledStatus() {
        // Removes the flag so isEnabled returns its false default.
        remove("enabled");
    }

    // Stores each present field under "<reason>.<field>" and removes the key when the field is absent.
    public final void saveRecursiveScreenRule(RecursiveScreenRule recursiveScreenRule, String recursiveScreenReason) {
        // Example: reason "r" with only a title set writes "r.title" and removes the six other
        // keys for "r"; keys of other reasons are untouched.
        Boolean enabled = recursiveScreenRule.getEnabled();
        // Starts as null because only a non-null negative action sets it, so the final check
        // removes "<reason>.nAction" otherwise.
        Unit negativeActionResult = null;
        Unit enabledResult;
        if (enabled != null) {
            putBoolean(recursiveScreenReason.concat(".enabled"), enabled.booleanValue());
            enabledResult = Unit.INSTANCE;
        } else {
            enabledResult = null;
        }
        // Removing on null keeps a field from an earlier rule under the same reason from
        // surviving.
        if (enabledResult == null) {
            remove(recursiveScreenReason.concat(".enabled"));
        }
        // Each field is saved or cleared on its own, so after a save the stored set matches
        // exactly the non-null fields of this rule.
        String title = recursiveScreenRule.getTitle();
        Unit titleResult;
        if (title != null) {
            putString(recursiveScreenReason.concat(".title"), title);
            titleResult = Unit.INSTANCE;
        } else {
            titleResult = null;
        }
        if (titleResult == null) {
            remove(recursiveScreenReason.concat(".title"));
        }
        String description = recursiveScreenRule.getDescription();
        Unit descriptionResult;
        if (description != null) {
            putString(recursiveScreenReason.concat(".desc"), description);
            descriptionResult = Unit.INSTANCE;
        } else {
            descriptionResult = null;
        }
        if (descriptionResult == null) {
            remove(recursiveScreenReason.concat(".desc"));
        }
        String positiveText = recursiveScreenRule.getPositiveText();
        Unit positiveTextResult;
        if (positiveText != null) {
            putString(recursiveScreenReason.concat(".pBtn"), positiveText);
            positiveTextResult = Unit.INSTANCE;
        } else {
            positiveTextResult = null;
        }
        if (positiveTextResult == null) {
            remove(recursiveScreenReason.concat(".pBtn"));
        }
        String negativeText = recursiveScreenRule.getNegativeText();
        Unit negativeTextResult;
        if (negativeText != null) {
            putString(recursiveScreenReason.concat(".nBtn"), negativeText);
            negativeTextResult = Unit.INSTANCE;
        } else {
            negativeTextResult = null;
        }
        if (negativeTextResult == null) {
            remove(recursiveScreenReason.concat(".nBtn"));
        }
        String positiveAction = recursiveScreenRule.getPositiveAction();
        Unit positiveActionResult;
        if (positiveAction != null) {
            putString(recursiveScreenReason.concat(".pAction"), positiveAction);
            positiveActionResult = Unit.INSTANCE;
        } else {
            positiveActionResult = null;
        }
        if (positiveActionResult == null) {
            remove(recursiveScreenReason.concat(".pAction"));
        }
        String negativeAction = recursiveScreenRule.getNegativeAction();
        if (negativeAction != null) {
            putString(recursiveScreenReason.concat(".nAction"), negativeAction);
            negativeActionResult = Unit.INSTANCE;
        }
        if (negativeActionResult == null) {
            remove(recursiveScreenReason.concat(".nAction"));
        }
    }
}
