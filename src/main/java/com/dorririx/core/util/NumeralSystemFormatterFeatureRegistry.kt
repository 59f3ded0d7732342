/*
 * A private function object that, on every invocation, fetches the feature-registries component
 * from its holder. It returns the numeral-format feature registry obtained by calling get() on
 * that component's provider.
 */
package com.dorririx.core.util

import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.NumeralFormatFeatureRegistry

private object NumeralSystemFormatterFeatureRegistry: () -> NumeralFormatFeatureRegistry {

    override fun invoke(): NumeralFormatFeatureRegistry {
        return FeatureRegistriesComponentHolder.instance.getFeatureRegistries<FeatureRegistriesComponent>().numeralFormatFeatureRegistry.get()
    }

}
