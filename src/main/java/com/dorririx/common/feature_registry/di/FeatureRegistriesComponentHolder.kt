/*
 * Keeps one lazily made FeatureRegistriesComponent; all three getters return that same instance,
 * get as Any.
 */
package com.dorririx.common.feature_registry.di

object FeatureRegistriesComponentHolder {
    private val registries by lazy { FeatureRegistriesComponent() }

    fun getComponent(): FeatureRegistriesComponent = registries

    fun get(): Any = registries

    fun getFeatureRegistriesComponent(): FeatureRegistriesComponent = registries
}
