package com.selrofen.ui.settings.domain.model

/**
 * Defines the different toggle settings types.
 */
enum class ToggleSettingType {
    MOBILE_DATA,
    TAGLINE,
    /**
     * Adding a constant means every exhaustive when over this enum needs a branch for it.
     */
    DSR,
    WALLPAPER_MIX,
    SWIPE_LEFT_GESTURE
}
