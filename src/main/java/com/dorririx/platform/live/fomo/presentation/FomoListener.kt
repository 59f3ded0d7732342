package com.dorririx.platform.live.fomo.presentation

/** Told when the fomo widget is shown for a stream (stream, channel and creator ids). */
interface FomoListener {
    fun logFomoView(stid: String?, chid: String?, crid: String?)
}
