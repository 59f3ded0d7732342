package com.dorririx.dorririx_hls_live.hls.custom

import com.dorririx.common.feature_registry.registries.LiveFeature
import com.google.gson.Gson

/**
 * The HLS player's tuning, read from the live remote settings: ID3 metadata on or off, the start
 * volume, the per-network initial bitrate estimates (Wi-Fi, 2G, 3G, 4G, 5G NSA, 5G SA) and the
 * adaptive selection's four values (three durations in ms, then the bandwidth fraction).
 */
open class HlsPlayerConfig {
    private val id3Metadata = LiveFeature("live.hls.id3.enabled", false)
    private val startVolume = LiveFeature("live.hls.initial.volume", 1.0)
    private val bitrateEstimates = LiveFeature<String?>("live.hls.initial.bitrates", null)
    private val abr = LiveFeature<String?>("live.hls.abr", null)

    open fun isId3MetadataEnabled(): Boolean = id3Metadata.isEnabled()

    open fun initialVolume(): Float = (startVolume.get() as Number).toFloat()

    open fun initialBitrateEstimates(): List<Long>? =
        bitrateEstimates.get()?.let { Gson().fromJson(it, Array<Long>::class.java)?.toList() }?.takeIf { it.size >= 6 }

    open fun abrList(): List<Int>? =
        abr.get()?.let { Gson().fromJson(it, Array<Int>::class.java)?.toList() }?.takeIf { it.size >= 4 }
}
