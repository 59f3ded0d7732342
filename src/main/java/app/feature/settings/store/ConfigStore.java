/*
 * Wraps one private SharedPreferences file with typed getters and setters for the binge feed, and
 * each read falls back to a fixed default when its key is absent. Counters go through count and
 * increment. Flags, counts and the saved feed JSON are written with apply, so later reads on the
 * same preferences see them at once while the disk write happens in the background. The auto-play
 * choice lives in two places: the stored preference, and an in-memory copy taken at construction
 * that only applyAutoPlaySetting refreshes.
 */
package app.feature.settings.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The binge feed's settings and counters (nudges, auto-advance, auto-play, bounce hint, the saved feed), kept in the
 * app's shared preferences.
 */
public class ConfigStore {
    private final SharedPreferences prefs;
    /**
     * Auto-play choice in effect for pages now playing; setAutoPlayOn changes only the stored
     * value, not this.
     */
    private boolean autoPlayActive;

    public ConfigStore(Context context) {
        // Opened from the application context so the store does not keep the caller's context
        // alive.
        prefs = context.getApplicationContext().getSharedPreferences("binge_settings", Context.MODE_PRIVATE);
        autoPlayActive = isAutoPlayOn();
    }

    private int count(String key) {
        // A counter that was never written reads as 0.
        return prefs.getInt(key, 0);
    }

    private void increment(String key) {
        // Reads the current value and writes it plus one, e.g. a stored 2 becomes 3, and a missing
        // key becomes 1.
        prefs.edit().putInt(key, count(key) + 1).apply();
    }

    public boolean isFirstLoad() {
        // Reads true until markFirstLoadHandled stores false.
        return prefs.getBoolean("first_load", true);
    }

    public void markFirstLoadHandled() {
        prefs.edit().putBoolean("first_load", false).apply();
    }

    public boolean isHomeTab() {
        return prefs.getBoolean("home_tab", false);
    }

    public int getLanguageNudgeCount() {
        return count("language_nudge_count");
    }

    public int getLanguageSwipeCount() {
        return count("language_swipe_count");
    }

    public int getLanguageNudgeMinSwipes() {
        // Defaults of 2 and 3 apply whenever these keys are unset; this class never writes them.
        return prefs.getInt("language_nudge_min_swipes", 2);
    }

    public int getLanguageNudgeMaxCount() {
        return prefs.getInt("language_nudge_max_count", 3);
    }

    public void onLanguageNudgeShown() {
        increment("language_nudge_count");
    }

    public void resetLanguageState() {
        // Zeroes both language counters in a single edit, so the nudge count and swipe count
        // restart together.
        prefs.edit().putInt("language_nudge_count", 0).putInt("language_swipe_count", 0).apply();
    }

    public void setSubscriptionsChanged(boolean changed) {
        prefs.edit().putBoolean("subscriptions_changed", changed).apply();
    }

    public Set<String> getSavedLanguages() {
        // Returns a copy, so callers can change the set without touching the one the preferences
        // hand back.
        return new HashSet<>(prefs.getStringSet("saved_languages", new HashSet<>()));
    }

    public void setSavedLanguages(Set<String> languages) {
        // Stores a copy, so later changes to the caller's set are not written.
        prefs.edit().putStringSet("saved_languages", new HashSet<>(languages)).apply();
    }

    public int getViewedGlanceCount() {
        return count("viewed_glance_count");
    }

    /** A page of the feed was seen: the counts the nudges wait for go up. */
    public void onGlanceViewed() {
        increment("viewed_glance_count");
        // Each increment is its own edit, so the viewed and language swipe counts rise by one
        // each.
        increment("language_swipe_count");
    }

    public boolean isAutoAdvanceShown() {
        return prefs.getBoolean("auto_advance_shown", false);
    }

    public int getAutoAdvanceCount() {
        return count("auto_advance_count");
    }

    public int getAutoAdvanceMaxCount() {
        // Unset limits default to 1 auto-advance shown, 5 views first and position 8.
        return prefs.getInt("auto_advance_max_count", 1);
    }

    public int getAutoAdvanceMinViews() {
        return prefs.getInt("auto_advance_min_views", 5);
    }

    public int getAutoAdvancePosition() {
        return prefs.getInt("auto_advance_position", 8);
    }

    public void onAutoAdvanceShown() {
        increment("auto_advance_count");
        // Besides counting, sets the flag that isAutoAdvanceShown reports.
        prefs.edit().putBoolean("auto_advance_shown", true).apply();
    }

    public long getFirstRenderDelay() {
        // 0 when no delay was stored.
        return prefs.getLong("first_render_delay", 0L);
    }

    public boolean isFirstRenderPending() {
        // Inverted flag: pending until markFirstRenderDone stores true.
        return !prefs.getBoolean("first_render_done", false);
    }

    public void markFirstRenderDone() {
        prefs.edit().putBoolean("first_render_done", true).apply();
    }

    public boolean isBingeLoadEnabled() {
        return prefs.getBoolean("binge_load_enabled", true);
    }

    public boolean isNextGlancePreloadEnabled() {
        return prefs.getBoolean("next_glance_preload_enabled", true);
    }

    public String getSavedFeedJson() {
        // An empty string, not null, when no feed was saved.
        return prefs.getString("saved_feed", "");
    }

    public void setSavedFeedJson(String json) {
        prefs.edit().putString("saved_feed", json).apply();
    }

    public void markLivePopupShown() {
        prefs.edit().putBoolean("live_popup_shown", true).apply();
    }

    public void setLiveWidgetEnabled(boolean enabled) {
        prefs.edit().putBoolean("live_widget_enabled", enabled).apply();
    }

    public void markPreviousNudgeShown() {
        prefs.edit().putBoolean("previous_nudge_shown", true).apply();
    }

    public boolean isAutoPlaySettingVisible() {
        return prefs.getBoolean("auto_play_setting_visible", true);
    }

    public boolean isAutoPlayOn() {
        return prefs.getBoolean("auto_play_on", true);
    }

    public void setAutoPlayOn(boolean on) {
        prefs.edit().putBoolean("auto_play_on", on).apply();
    }

    /** The stored auto-play choice takes effect for the pages played from now on. */
    public void applyAutoPlaySetting() {
        // Copies the stored choice into the in-memory value, so a setAutoPlayOn call takes effect
        // here.
        autoPlayActive = isAutoPlayOn();
    }

    public boolean isAutoPlayNudgeEnabled() {
        return prefs.getBoolean("auto_play_nudge_enabled", false);
    }

    public boolean isAutoPlayAllowed() {
        return prefs.getBoolean("auto_play_allowed", true);
    }

    public boolean isAutoPlayNudgeShown() {
        return prefs.getBoolean("auto_play_nudge_shown", false);
    }

    public int getAutoPlayNudgeCount() {
        return count("auto_play_nudge_count");
    }

    public int getBounceCount() {
        return count("bounce_count");
    }

    public boolean isBounceDisabled() {
        return prefs.getBoolean("bounce_disabled", false);
    }

    /** A bounce hint ran its course: one more counts towards the limit. */
    public void onBounceEnded() {
        // Adds one to the count getBounceCount returns.
        increment("bounce_count");
    }

    /** The user went back past the start card: the hint is not shown again. */
    public void onBounceSkipped() {
        // Sets the flag isBounceDisabled reports; nothing in this class clears it.
        prefs.edit().putBoolean("bounce_disabled", true).apply();
    }
}
