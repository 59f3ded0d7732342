package com.dorririx.lib_gating_api

import com.dorririx.common.feature_registry.registries.LiveFeature

/** Reads a live setting that may be stored as a number or as its text. */
object GatingConfig {
    fun toLong(feature: LiveFeature<*>): Long = when (val value = feature.get()) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: 0L
        else -> 0L
    }

    /** The setting as a time in ms since the epoch (0 when never set). */
    fun toTimestamp(feature: LiveFeature<*>): Long = toLong(feature)

    /** The setting as a whole number (a bit mask such as the live strategy flags); 0 when never set. */
    fun getIntValue(feature: LiveFeature<*>): Int = toLong(feature).toInt()
}
