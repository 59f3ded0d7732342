package com.dorririx.lib_vibe_common_api

import com.dorririx.common.feature_registry.registries.FeatureRegistry2

/** The host platform as the vibes code sees it: its vibes settings. */
class AndroidPlatform {
    fun featureRegistry(): FeatureRegistry2 = FeatureRegistry2()
}
