/*
 * Lambda that fetches the live feature registry from the shared feature-registries component on
 * each call; the cast fails at runtime if the holder holds another type.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry

internal val liveFeatureRegistryProvider: () -> LiveFeatureRegistry = {
    (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).liveFeatureRegistry()
}
