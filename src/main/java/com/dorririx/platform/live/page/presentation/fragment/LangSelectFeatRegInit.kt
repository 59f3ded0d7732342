/*
 * Supplies the language-select feature registry each time it is invoked, reading it from the
 * shared feature-registries component's provider.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LanguageSelectFeatureRegistry

internal object LangSelectFeatRegInit : () -> LanguageSelectFeatureRegistry {
    override fun invoke(): LanguageSelectFeatureRegistry =
        (FeatureRegistriesComponentHolder.getComponent() as FeatureRegistriesComponent).languageSelectFeatureRegistryProvider.get()
}
