/*
 * Enumerates four lockscreen modes mixing Glance stories and wallpaper options.
 */
package com.selrofen.ui.settings.base.model

enum class LockscreenType {
    GLANCE_STORIES,
    WALLPAPER_MIX,
    PERSONAL_WALLPAPER,
    GLANCE_ON_SWIPE
}
