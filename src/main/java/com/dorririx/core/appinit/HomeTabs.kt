package com.dorririx.core.appinit

import com.dorririx.core.di.CoreComponentHolder.Companion.coreComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder.Companion.featureRegistryComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder.Companion.resourceProviderComponent

object HomeTabs {
    private val resourceProvider by lazy { resourceProviderComponent().resourceProvider }
    private val revampConfig by lazy { coreComponent().liveRevampConfig }
    private val liveTabFeatureRegistry by lazy { featureRegistryComponent().liveTabFeatureRegistry }
    private val shopTabFeatureRegistry by lazy { featureRegistryComponent().shopTabFeatureRegistry }
    private val appGatingFeatureRegistry by lazy { featureRegistryComponent().appGatingFeatureRegistry }

    private val tabNames = mutableListOf<String>()

    fun getTabPosition(): Int {
        // Locked so two first calls cannot both fill the list and duplicate tabs.
        synchronized(this) {
            // Built once; later flag changes do not reorder tabs until the process restarts.
            if (tabNames.size == 0) {
                tabNames.add("liveTab")
                tabNames.add("destinationTab")
                if (appGatingFeatureRegistry.creationTabDisable.isEnabled()) {
                    tabNames.add("creationTab")
                }
                if (!shopTabFeatureRegistry.getFeature().isEnabled()) {
                    tabNames.add("shopTab")
                }
                tabNames.add("profileTab")
            }
        }

        // liveTab is always added first, so this is 0 once the list is filled.
        return tabNames.indexOfFirst { it == "liveTab" }
    }
}
