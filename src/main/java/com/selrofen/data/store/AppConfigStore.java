/*
 * Declares the integer slot, count and state values and the nudge text that a configuration store
 * reads or writes; PreferenceStore implements it on SharedPreferences.
 */
package com.selrofen.data.store;

/**
 * Persistent store for application-level configuration and preferences.
 */
public interface AppConfigStore {
    int getWallpaperSlot();
    int getWallpaperCount();
    void setWallpaperSlot(int slot);
    void setNudgeState(int state);
    void setWallpaperCount(int count);
    void setCurrentSlotIndex(int index);
    int getParentalControlState();
    void setNudgeText(String text);
    int getCurrentSlotIndex();
}
