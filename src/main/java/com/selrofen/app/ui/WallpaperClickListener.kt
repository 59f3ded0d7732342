/*
 * Applies the lockscreen wallpaper when the unchecked lockscreen checkbox is clicked, marks the
 * change as made by the user, then calls showWallpaperMixInfo with false; clicking a checked box
 * does nothing.
 */
package com.selrofen.app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView

class WallpaperClickListener(
    @JvmField val checkboxLockScreen: AppCompatCheckedTextView,
    @JvmField val fragment: NewSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!checkboxLockScreen.isChecked) {
            fragment.hasUserToggledLockscreen = true
            fragment.getWallpapersViewModel()
                .applyLockscreenWallpaper(fragment.requireContext())
            fragment.showWallpaperMixInfo(false)
        }
    }
}
