package com.melravo.playercore.cronet

import android.content.Context
import com.melravo.playercore.api.util.PlayerState

/**
 * Chooses the network stack of media requests. The config's isReady() is "disable Cronet for
 * media"; no Cronet engine ships with this build, so media always goes through media3's default
 * HTTP data source.
 */
class CronetProvider(private val context: Context, private val playerConfigProvider: PlayerState) {
    fun isCronetEnabled(): Boolean = false
}
