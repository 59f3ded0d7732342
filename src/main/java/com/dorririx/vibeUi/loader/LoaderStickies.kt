package com.dorririx.vibeUi.loader

/** The stream loader's messages, parsed once from the settings and kept for every later loader. */
object LoaderMessages {
    var messages: List<String>? = null
}

/** One background square of the stream loader: its dp offset, its two colours (ARGB hex) and its angle in degrees. */
data class StickyItem(val x: Float, val y: Float, val colors: Pair<String, String>, val angle: Float)
