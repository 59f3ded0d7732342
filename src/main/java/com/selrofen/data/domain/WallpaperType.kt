/*
 * Lists the two wallpaper kinds, personal and mixed, as constants.
 */
package com.selrofen.data.domain

enum class WallpaperType {
    PERSONAL_WALLPAPER,
    WALLPAPER_MIX,
}
