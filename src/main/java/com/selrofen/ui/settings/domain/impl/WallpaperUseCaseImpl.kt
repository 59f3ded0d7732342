/*
 * Holds one suspending personal-wallpaper setup call whose declared type is Nothing.
 */
package com.selrofen.ui.settings.domain.impl

class WallpaperUseCaseImpl {
    suspend fun completePersonalWallpaperSetup(): Nothing = TODO()
}
