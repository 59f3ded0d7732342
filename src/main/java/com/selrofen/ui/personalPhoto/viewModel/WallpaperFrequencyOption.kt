package com.selrofen.ui.personalPhoto.viewModel

/** One entry of the wallpaper frequency popup: its label and the rotation index it stores. */
data class WallpaperFrequencyOption(val label: String, val index: Int) {
    // The popup's ArrayAdapter shows toString().
    override fun toString(): String = label
}
