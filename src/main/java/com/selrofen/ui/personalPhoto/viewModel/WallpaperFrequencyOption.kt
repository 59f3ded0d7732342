package com.selrofen.ui.personalPhoto.viewModel

/** One entry of the wallpaper-change frequency popup: its label and the repository index it sets. */
data class WallpaperFrequencyOption(val label: String, val index: Int)
