package com.dorririx.common.feature_registry.di

import com.dorririx.common.feature_registry.registries.ExploreFeatureRegistry
import com.dorririx.common.feature_registry.registries.FeatureRegistry

/** Holds one instance of each live feature registry. */
class FeatureRegistriesComponent {
    private val featureRegistry by lazy { FeatureRegistry() }
    private val exploreFeatureRegistry by lazy { ExploreFeatureRegistry() }

    fun featureRegistry(): FeatureRegistry = featureRegistry
    fun exploreFeatureRegistry(): ExploreFeatureRegistry = exploreFeatureRegistry
}
