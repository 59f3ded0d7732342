package com.dorririx.lib_vibe_common_imp

import com.dorririx.common.feature_registry.registries.FeatureRegistry2
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.NudgeConfig
import com.dorririx.lib_vibe_common_api.abstraction.VibeConfigSource
import com.dorririx.lib_vibe_common_api.abstraction.ZoomLevelDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One vibe screen's activity-board zoom, from the whole board. */
class ZoomLevelDataSourceImpl : ZoomLevelDataSource {
    private val level = MutableStateFlow(ZoomLevel.LEVEL_ZERO)

    override fun zoomLevel(): StateFlow<ZoomLevel> = level

    override fun setZoomLevel(level: ZoomLevel) {
        this.level.value = level
    }
}

/** The vibe's settings from the live settings: whether its nudges are on, and the creator widget's page. */
class VibeConfigSourceImpl(private val registry: FeatureRegistry2 = AndroidPlatform().featureRegistry()) : VibeConfigSource {
    override fun nudgeConfig(): NudgeConfig = NudgeConfig(registry.nudges.isEnabled())

    override fun widgetConfig(): String? = registry.widgetPage.get()
}
