package com.dorririx.common.feature_registry.di

import android.content.Context
import com.dorririx.common.feature_registry.registries.AdsFeatureRegistry
import com.dorririx.common.feature_registry.registries.ExploreFeatureRegistry
import com.dorririx.common.feature_registry.registries.FeatureRegistry
import com.dorririx.common.feature_registry.registries.FeatureRegistry2
import com.dorririx.common.feature_registry.registries.LanguageSelectFeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.common.feature_registry.registries.LiveTabFeatureRegistry
import com.dorririx.common.feature_registry.registries.Vibes2FeatureRegistry
import com.dorririx.common.feature_registry.registries.WebPageFeatureRegistry
import com.dorririx.common.firebase.FirebaseConfigManager
import com.dorririx.common.utils.AppContextHolder
import javax.inject.Provider

/** Holds one instance of each live feature registry. */
class FeatureRegistriesComponent {
    private val featureRegistry by lazy { FeatureRegistry() }
    private val exploreFeatureRegistry by lazy { ExploreFeatureRegistry() }
    private val liveRegistry by lazy { LiveFeatureRegistry() }
    private val adsRegistry by lazy { AdsFeatureRegistry() }

    private val vibes by lazy { Vibes2FeatureRegistry() }
    private val liveTab by lazy { LiveTabFeatureRegistry() }
    private val webPage by lazy { WebPageFeatureRegistry() }

    val liveTabFeatureRegistryProvider = Provider { liveTab }
    val webPageFeatureRegistryProvider = Provider { webPage }

    fun vibesFeatureRegistry(): Vibes2FeatureRegistry = vibes
    fun featureRegistry(): FeatureRegistry = featureRegistry
    fun exploreFeatureRegistry(): ExploreFeatureRegistry = exploreFeatureRegistry
    fun getLiveFeatureRegistry(): LiveFeatureRegistry = liveRegistry
    fun adsRegistry(): AdsFeatureRegistry = adsRegistry
    fun liveFeatureRegistry(): LiveFeatureRegistry = liveRegistry

    private val registry2 by lazy { FeatureRegistry2() }

    /** The live transports' storage switches. */
    fun getFeatureRegistry2(): FeatureRegistry2 = registry2

    /** The live switches the transport selection reads (its strategy flags). */
    fun getDependencies(): LiveFeatureRegistry = liveRegistry

    /** The stream pages' switches (the live feed's registry). */
    val streamRegistryProvider = Provider { liveRegistry }

    private val languageSelect by lazy { LanguageSelectFeatureRegistry() }

    /** The live page's language prompt switches. */
    val languageSelectFeatureRegistryProvider = Provider { languageSelect }

    /** Stores a setting the app itself decides (the language prompt's last showing) beside the live settings. */
    fun putValue(key: String, value: Any?) {
        val edit = AppContextHolder.application.getSharedPreferences("live_remote_config", Context.MODE_PRIVATE).edit()
        when (value) {
            is Boolean -> edit.putBoolean(key, value)
            is Long -> edit.putLong(key, value)
            null -> edit.remove(key)
            else -> edit.putString(key, value.toString())
        }
        edit.apply()
        FirebaseConfigManager.getInstance().config.load()
    }
}

/** The component under the name the live page casts it to. */
typealias FeatureRegistriesComponentImpl = FeatureRegistriesComponent
