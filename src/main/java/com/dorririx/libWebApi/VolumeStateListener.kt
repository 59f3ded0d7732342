package com.dorririx.libWebApi

/** What a live web page's volume bridge asks the native player: mute or unmute it, and whether it is muted. */
interface VolumeStateListener {
    fun updateVolumeState(isMute: Boolean)
    fun isDeviceMuted(): Boolean
}
