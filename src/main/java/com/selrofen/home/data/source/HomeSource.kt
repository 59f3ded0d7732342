package com.selrofen.home.data.source

/** Where the home screen was opened from (lock screen, a CTA, a shortcut ...). */
data class HomeSource(val name: String)
