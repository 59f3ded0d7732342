package com.dorririx.dorririx_hls_live_api.util

class PlayerDebugLogger {

    /**
     * Always true; nothing in this class changes it.
     */
    private val enabled: Boolean = true

    private val playingUrList: MutableList<String> by lazy {
        mutableListOf<String>()
    }



}
