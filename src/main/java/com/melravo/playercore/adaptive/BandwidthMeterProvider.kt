package com.melravo.playercore.adaptive

import android.content.Context
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CronetProvider

/**
 * The one bandwidth meter of the player and the track estimates; the config's bandwidth meter
 * values (getOffsets) give its initial estimate in bits per second.
 */
class BandwidthMeterProvider(
    private val videoPlayerConfigProvider: PlayerState,
    private val context: Context,
    private val cronetProvider: CronetProvider,
) {
    val bandwidthMeter: DefaultBandwidthMeter by lazy {
        val builder = DefaultBandwidthMeter.Builder(context)
        videoPlayerConfigProvider.getOffsets()?.firstOrNull()?.let { builder.setInitialBitrateEstimate(it) }
        builder.build()
    }

    fun bitrateEstimate(): Long = bandwidthMeter.bitrateEstimate
}
