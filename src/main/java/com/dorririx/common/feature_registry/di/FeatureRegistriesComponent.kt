package com.dorririx.common.feature_registry.di

import com.dorririx.common.feature_registry.registries.ExploreFeatureRegistry
import com.dorririx.common.feature_registry.registries.FeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveTabFeatureRegistry
import com.dorririx.common.feature_registry.registries.Vibes2FeatureRegistry
import com.dorririx.common.feature_registry.registries.WebPageFeatureRegistry
import javax.inject.Provider

/** Holds one instance of each live feature registry. */
class FeatureRegistriesComponent {
    private val featureRegistry by lazy { FeatureRegistry() }
    private val exploreFeatureRegistry by lazy { ExploreFeatureRegistry() }
    private val liveRegistry by lazy { LiveFeatureRegistry() }

    private val vibes by lazy { Vibes2FeatureRegistry() }
    private val liveTab by lazy { LiveTabFeatureRegistry() }
    private val webPage by lazy { WebPageFeatureRegistry() }

    val liveTabFeatureRegistryProvider = Provider { liveTab }
    val webPageFeatureRegistryProvider = Provider { webPage }

    fun vibesFeatureRegistry(): Vibes2FeatureRegistry = vibes
    fun featureRegistry(): FeatureRegistry = featureRegistry
    fun exploreFeatureRegistry(): ExploreFeatureRegistry = exploreFeatureRegistry
    fun getLiveFeatureRegistry(): LiveFeatureRegistry = liveRegistry
    fun liveFeatureRegistry(): LiveFeatureRegistry = liveRegistry
}
