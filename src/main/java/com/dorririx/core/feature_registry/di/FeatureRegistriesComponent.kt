/*
 * Builds the live modules' feature registries from one map of config values that the host
 * supplies. initAndBuild creates the component and publishes it as instance. Every registry wraps
 * that same map, so every registry reads the values captured at construction. Only the theme
 * registry is built lazily, once, and handed out through a Provider; each of the other accessors
 * returns a new registry on every call.
 */
package com.dorririx.core.feature_registry.di

import com.dorririx.core.feature_registry.registries.AppGatingFeatureRegistry
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.feature_registry.registries.PlatformFeatureRegistry
import com.dorririx.core.feature_registry.registries.ProductTilesFeatureRegistry
import com.dorririx.core.feature_registry.registries.ShopTabFeatureRegistry
import com.dorririx.core.feature_registry.registries.ThemeIdFeatureRegistry
import com.dorririx.core.feature_registry.registries.ToggleFeatureRegistry
import com.dorririx.core_di_holder.DiComponent
import javax.inject.Provider

/** What the live modules' feature registries are built from: the values the host app's config gives them. */
interface FeatureRegistriesDependencies {
    fun featureValues(): Map<String, String>
}

/** The live modules' feature registries. */
interface FeatureRegistries

class FeatureRegistriesComponent private constructor(dependencies: FeatureRegistriesDependencies) : FeatureRegistries, DiComponent {
    private val values = dependencies.featureValues()
    private val themeId by lazy { ThemeIdFeatureRegistry(values) }

    /**
     * Every get returns the same lazily built registry.
     */
    val themeIdFeatureRegistryProvider = Provider { themeId }
    fun shopTabFeatureRegistry() = ShopTabFeatureRegistry(values)
    fun appGatingFeatureRegistry() = AppGatingFeatureRegistry(values)
    fun liveFeatureRegistry() = LiveFeatureRegistry(values)
    fun platformFeatureRegistry() = PlatformFeatureRegistry(values)
    fun productTilesFeatureRegistry() = ProductTilesFeatureRegistry(values)
    fun toggleFeatureRegistry() = ToggleFeatureRegistry(values)

    companion object {
        @Volatile
        var instance: FeatureRegistriesComponent? = null
            // Only initAndBuild sets it, and a second call replaces the earlier component.
            private set

        fun initAndBuild(dependencies: FeatureRegistriesDependencies) =
            FeatureRegistriesComponent(dependencies).also { instance = it }
    }
}
