package com.dorririx.dorririx_hls_live_api.util

import kotlinx.coroutines.flow.MutableStateFlow

class PlayerDebugLogger {

    /**
     * Always true; nothing in this class changes it.
     */
    private val enabled: Boolean = true

    private val playingUrList: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    val isEnabled: Boolean
        get() = enabled

    /** The stream URLs the player was given, in order. */
    val playingUrls: MutableStateFlow<MutableList<String>> by lazy { MutableStateFlow(playingUrList) }



}
