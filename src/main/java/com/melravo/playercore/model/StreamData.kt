/*
 * Immutable stream description; only protocol and bandwidth are non-nullable.
 */
package com.melravo.playercore.model

data class StreamData(
    val length: Long?,
    val resolution: String?,
    val bitrate: Int?,
    val protocol: String,
    val bandwidth: Long,
    val frameRate: Float?
)
