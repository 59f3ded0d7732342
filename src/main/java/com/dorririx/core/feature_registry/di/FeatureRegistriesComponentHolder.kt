package com.dorririx.core.feature_registry.di

import com.dorririx.core_di_holder.ComponentHolderDelegate

object FeatureRegistriesComponentHolder {

    /** The start sets its dependencies (the host's live settings). */
    val featureRegistriesDelegate = ComponentHolderDelegate<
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

    /** What callers reach the holder through. */
    val instance: FeatureRegistriesComponentHolder get() = this

}
