package com.dorririx.core.feature_registry.di

import com.dorririx.core_di_holder.ComponentHolderDelegate

object FeatureRegistriesComponentHolder {

    private val featureRegistriesDelegate = ComponentHolderDelegate<
            FeatureRegistries,
            FeatureRegistriesDependencies,
            FeatureRegistriesComponent>({
        // Reuses the existing component instance and builds it from the supplied dependencies only
        // when absent.
        FeatureRegistriesComponent.instance
            ?: FeatureRegistriesComponent.initAndBuild(it)
    })

    /**
     * Registries are served through the delegate, so every caller shares one component.
     */
    fun getFeatureRegistries(): FeatureRegistries = featureRegistriesDelegate.get()

}
