package com.melravo.playercore.utils

import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CronetProvider

/**
 * Network facts the player and the cache share: the network stack in use and the segment
 * prefetch settings from the config.
 */
class CronetNetworkUtils(private val cronetProvider: CronetProvider, private val configProvider: PlayerState) {
    fun networkStack(): String = if (cronetProvider.isCronetEnabled()) "cronet" else "default"

    fun isSegmentPreCachingEnabled(): Boolean = configProvider.isBuffering()
}
