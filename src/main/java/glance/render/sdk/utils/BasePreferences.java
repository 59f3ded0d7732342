package glance.render.sdk.utils;

import android.content.SharedPreferences;

/**
 * Base of the SDK's preference stores: single-key writes, each applied at once.
 */
public abstract class BasePreferences {
    public final SharedPreferences preferences;

    protected BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    protected final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The value first, then its key (SettingsMigrator's counters and version). */
    protected final void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    protected final void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
