package com.dorririx.lib_vibe_common_api.abstraction

import com.dorririx.lib_vibe_common_api.ZoomLevel
import kotlinx.coroutines.flow.StateFlow

/** The activity board's zoom, read and set by the screen. */
interface ZoomLevelDataSource {
    fun zoomLevel(): StateFlow<ZoomLevel>

    fun setZoomLevel(level: ZoomLevel)
}

/** The activity board's entries (held by the view model; the screen reads none of its members yet). */
interface ActivityDataSource

/** The header's host details (held by the view model; the screen reads none of its members yet). */
interface VibeHeaderDataSource

/** The vibe's settings from its config: the nudges and the creator widget's page. */
interface VibeConfigSource {
    fun nudgeConfig(): NudgeConfig

    fun widgetConfig(): String?
}

/** Whether the screen's nudges (reaction, zoom, video start) are on. */
class NudgeConfig(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
