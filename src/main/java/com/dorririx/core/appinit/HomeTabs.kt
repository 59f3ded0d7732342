/*
 * Finds where the live tab sits in the home tab bar. The tab list is built on the first call from
 * feature registry flags and then reused. Later flag changes therefore do not reorder it.
 */
package com.dorririx.core.appinit

import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.platform.di.PlatformComponentHolder

object HomeTabs {
    private val resourceProvider by lazy { PlatformComponentHolder.getComponent().resourceProvider() }
    private val revampConfig by lazy { PlatformComponentHolder.getComponent().revampConfig() }
    private val liveTabFeatureRegistry by lazy {
        com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder.getComponent().liveTabFeatureRegistryProvider.get()
    }
    private val shopTabFeatureRegistry by lazy { featureRegistries.shopTabFeatureRegistry() }
    private val appGatingFeatureRegistry by lazy { featureRegistries.appGatingFeatureRegistry() }
    private val featureRegistries get() = FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent

    private val tabNames = mutableListOf<String>()

    fun getTabPosition(): Int {
        // Locks the object so that concurrent first calls fill the list only once.
        synchronized(this) {
            if (tabNames.size == 0) {
                tabNames.add("liveTab")
                tabNames.add("destinationTab")
                // creationTab is added when creationTabDisable is enabled, and shopTab is added
                // when the shop tab flag is not enabled.
                if (appGatingFeatureRegistry.creationTabDisable.isEnabled()) {
                    tabNames.add("creationTab")
                }
                if (!shopTabFeatureRegistry.shopTab().isEnabled()) {
                    tabNames.add("shopTab")
                }
                tabNames.add("profileTab")
            }
        }

        // liveTab is always added first, so this yields 0.
        return tabNames.indexOfFirst { it == "liveTab" }
    }
}
