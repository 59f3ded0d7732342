package com.melravo.playercore.logging

import com.melravo.playercore.model.VideoSpec

/**
 * Performance analytics of a loaded item.
 */
interface LogLevel {
    fun onLoad(item: VideoSpec): LogEvent?
}
