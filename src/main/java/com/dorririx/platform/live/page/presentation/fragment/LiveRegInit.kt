/*
 * Supplies the live feature registry from the shared feature-registries component when invoked.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry

internal object LiveRegInit : () -> LiveFeatureRegistry {
    override fun invoke(): LiveFeatureRegistry =
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).liveFeatureRegistry()
}
