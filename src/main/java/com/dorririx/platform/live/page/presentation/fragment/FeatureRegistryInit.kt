/*
 * Supplies a FeatureRegistry on demand from the shared feature-registries component's provider.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.lib_gating_api.FeatureRegistry

internal object FeatureRegistryInit : () -> FeatureRegistry {
    override fun invoke(): FeatureRegistry =
        (FeatureRegistriesComponentHolder.component() as FeatureRegistriesComponent).featureRegistryProvider.get()
}
