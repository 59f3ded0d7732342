/*
 * Implements AppConfigStore and a set of extra flags on one SharedPreferences instance, with each
 * value under a fixed string key. Every write opens an editor and calls apply, so readers of the
 * same instance see the change at once while the disk write finishes asynchronously. Several
 * methods share keys: markUserWallpaper, setPersonalWallpaperSet, getPersonalWallpaperSet,
 * getHasWallpaper and reset all touch glance.user.wallpaper. reset also clears the current slot
 * index, so its getter falls back to its default.
 */
package com.selrofen.data.store;

import android.content.SharedPreferences;


/**
 * A persistent key-value store for preferences backed by SharedPreferences.
 */
public final class PreferenceStore implements AppConfigStore{

    /**
     * Supplied by the caller. It is public and final, so other code can read it directly but
     * cannot replace it.
     */
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
@Override
    public int getWallpaperSlot() {
        // An absent key reads as slot 2, whereas an absent count below reads as 0.
        return sharedPreferences.getInt("glance.gallery.wallpaper.slot", 2);
    }
    @Override
    public int getWallpaperCount() {
        return sharedPreferences.getInt("glance.gallery.wallpaper.count", 0);
    }
    /**
     * Shares its key with getWallpaperSlot, so the next read returns this value.
     */
    @Override
    public void setWallpaperSlot(int value) {
        // writes the int value under the given key
        sharedPreferences.edit().putInt("glance.gallery.wallpaper.slot", value).apply();
    }
    @Override
    public void setNudgeState(int value) {
        // Only a setter exists for the nudge state; AppConfigStore declares no getter for it.
        sharedPreferences.edit().putInt("glance.reactivation.nudge.state", value).apply();
    }
    @Override
    public void setWallpaperCount(int value) {
        sharedPreferences.edit().putInt("glance.gallery.wallpaper.count", value).apply();
    }
    @Override
    public void setCurrentSlotIndex(int value) {
        // Written under the same key that getCurrentSlotIndex reads.
        sharedPreferences.edit().putInt("glance.slots.current.index", value).apply();
    }
     @Override
    public int getParentalControlState() {
        // No method of this class writes the parental-control key, so it reads 0 unless something
        // else writes to the same preferences.
        return sharedPreferences.getInt("glance.parentalcontrol.state", 0);
    }
    /**
     * A null argument throws NullPointerException at length(). Removing the key rather than
     * storing an empty string makes getString on this key return null afterwards.
     */
    @Override
    public void setNudgeText(String nudgeText) {
        // an empty text removes the stored value
        if (nudgeText.length() == 0) {
            sharedPreferences.edit().remove("glance.reactivation.nudge.text").apply();
        } else {
            sharedPreferences.edit().putString("glance.reactivation.nudge.text", nudgeText).apply();
        }
    }
    @Override
    public int getCurrentSlotIndex() {
        // Defaults to 1 when absent, which is also the value returned right after reset removes
        // the key.
        return sharedPreferences.getInt("glance.slots.current.index", 1);
    }

    // --- Getters for Each Boolean Field ---

    public boolean isPhotoRotationEnabled() {
        // Reads false until setPhotoRotationEnabled stores true.
        return sharedPreferences.getBoolean("glance.photo.rotation.user.state", false);
    }

    // --- Setters for Each Boolean Field ---

    public void setPhotoRotationEnabled(boolean isEnabled) {
        sharedPreferences.edit().putBoolean("glance.photo.rotation.user.state", isEnabled).apply();
    }

    /**
     * Writes the same key as setPersonalWallpaperSet(true); there is no separate marker.
     */
    public void markUserWallpaper() {
        sharedPreferences.edit().putBoolean("glance.user.wallpaper", true).apply();
    }

    public void setNudgeVisible(boolean visible) {
        sharedPreferences.edit().putBoolean("glance.nudge.visibility.state", visible).apply();
    }

    public void setPhotoRotationPopupVisible(boolean visible) {
        sharedPreferences.edit().putBoolean("glance.photo.rotation.popup.visibility.state", visible).apply();
    }

    public void setUserInSettings(boolean inSettings) {
        sharedPreferences.edit().putBoolean("glance.user.in.settings", inSettings).apply();
    }

    /** The enable-on-restart flag GlanceApplication reads at start (PictorialDataHelper sets it). */
    public void updateGlanceFlag(boolean enableOnRestart) {
        sharedPreferences.edit().putBoolean("glance.enable.on.restart", enableOnRestart).apply();
    }

    public void setGlanceStatusChanged(boolean changed) {
        sharedPreferences.edit().putBoolean("glance.status.changed", changed).apply();
    }

    public void setNudgeTriggered(boolean triggered) {
        sharedPreferences.edit().putBoolean("glance.nudge.triggered", triggered).apply();
    }

    /** The personal-wallpaper flag that markUserWallpaper sets (System UI's PERSONAL_WALLPAPER_SET). */
    public boolean getPersonalWallpaperSet() {
        return sharedPreferences.getBoolean("glance.user.wallpaper", false);
    }

    public void setPersonalWallpaperSet(boolean set) {
        sharedPreferences.edit().putBoolean("glance.user.wallpaper", set).apply();
    }

    /** Starts the personal-wallpaper slot cycle again; the stored wallpapers and their count stay. */
    public void reset() {
        // One editor removes both keys and applies them together, so readers never see the index
        // cleared while the wallpaper flag is still present.
        sharedPreferences.edit().remove("glance.slots.current.index").remove("glance.user.wallpaper").apply();
    }

    /**
     * Reads the same key as getPersonalWallpaperSet, so the two always return the same value.
     */
    public boolean getHasWallpaper() {
        return sharedPreferences.getBoolean("glance.user.wallpaper", false);
    }

    public int getWallpaperType() {
        // Defaults to 1; no method here writes this key.
        return sharedPreferences.getInt("glance.wallpaper.type", 1);
    }

    public boolean isResetLS() {
        return sharedPreferences.getBoolean("glance.reset.ls", false);
    }

    public void setResetLS(boolean reset) {
        sharedPreferences.edit().putBoolean("glance.reset.ls", reset).apply();
    }

    public String getString(String key) {
        // Returns null, not an empty string, for an absent key. A non-String value stored under
        // the key makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getString(key, null);
    }

    /**
     * These generic long accessors accept any key, so they can read or overwrite the named keys
     * above. Reading a key that holds another type throws ClassCastException.
     */
    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /** System UI's flags (JSON) that PictorialProvider receives on keyguard_app_system_flags_uri. */
    public void saveUiFlags(String json) {
        sharedPreferences.edit().putString("glance.systemui.flags", json).apply();
    }

    /** Set once System UI handed over the encrypted wallpaper and the gallery was refreshed. */
    public void setInitialized(boolean initialized) {
        sharedPreferences.edit().putBoolean("glance.wallpaper.initialized", initialized).apply();
    }

    public void setNudgeActive(boolean active) {
        sharedPreferences.edit().putBoolean("glance.nudge.active", active).apply();
    }

    public void setPreviewOpen(boolean open) {
        sharedPreferences.edit().putBoolean("glance.wallpaper.preview.open", open).apply();
    }
}
