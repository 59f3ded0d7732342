package com.melravo.playercore.logging

/**
 * Data class to hold log information for PlayerControllerManager
 */
data class PlayerControllerManagerLogs(
    val playbackState: String?,
    val resolution: String?,
    val position: String?,
    val bitrate: String?,
    val networkProtocol: String?,
    val currentLoad: String,
    val lastLoad: String
)
