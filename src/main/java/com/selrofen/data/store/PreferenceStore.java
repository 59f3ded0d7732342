package com.selrofen.data.store;

import android.content.SharedPreferences;

import androidx.compose.animation.i;
import androidx.compose.ui.graphics.colorspace.o;

/**
 * A persistent key-value store for preferences backed by SharedPreferences.
 */
public final class PreferenceStore implements AppConfigStore{

    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
@Override
    public int getWallpaperSlot() {
        // Defaults to 2 until a slot has been written.
        return prefs.getInt("glance.gallery.wallpaper.slot", 2);
    }
    @Override
    public int getWallpaperCount() {
        return prefs.getInt("glance.gallery.wallpaper.count", 0);
    }
    @Override
    public void setWallpaperSlot(int value) {
        // writes the int value under the given key
        i.h(prefs, "glance.gallery.wallpaper.slot", value);
    }
    @Override
    public void setNudgeState(int value) {
        i.h(prefs, "glance.reactivation.nudge.state", value);
    }
    @Override
    public void setWallpaperCount(int value) {
        i.h(prefs, "glance.gallery.wallpaper.count", value);
    }
    @Override
    public void setCurrentSlotIndex(int value) {
        // Written under the same key that getCurrentSlotKey reads.
        i.h(prefs, "glance.slots.current.index", value);
    }
     @Override
    public int getParentalControlState() {
        // Read only; this class has no setter for this key.
        return prefs.getInt("glance.parentalcontrol.state", 0);
    }
    /**
     * nudgeText must not be null, because length() would throw before anything is written.
     */
    @Override
    public void setNudgeText(String nudgeText) {
        // an empty text removes the stored value
        if (nudgeText.length() == 0) {
            androidx.appcompat.view.menu.d.o(prefs, "glance.reactivation.nudge.text");
        } else {
            android.support.v4.media.session.a.l(prefs, "glance.reactivation.nudge.text", nudgeText);
        }
    }
    @Override
    public int getCurrentSlotKey() {
        // Defaults to 1, while getWallpaperSlot defaults to 2 under its own key.
        return prefs.getInt("glance.slots.current.index", 1);
    }

    // --- Getters for Each Boolean Field ---

    public boolean isPhotoRotationEnabled() {
        // False until setPhotoRotationEnabled has stored a value.
        return prefs.getBoolean("glance.photo.rotation.user.state", false);
    }

    // --- Setters for Each Boolean Field ---

    public void setPhotoRotationEnabled(boolean isEnabled) {
        o.c(prefs, "glance.photo.rotation.user.state", isEnabled);
    }

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    public void markUserWallpaper() {
        o.c(prefs, "glance.user.wallpaper", true);
    }

    public void setNudgeVisible(boolean visible) {
        o.c(prefs, "glance.nudge.visibility.state", visible);
    }

    public void setPhotoRotationPopupVisible(boolean visible) {
        o.c(prefs, "glance.photo.rotation.popup.visibility.state", visible);
    }

    public void setUserInSettings(boolean inSettings) {
        o.c(prefs, "glance.user.in.settings", inSettings);
    }
}
