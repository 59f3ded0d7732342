/*
 * Supplies the FeatureRegistry from the owner's Koin container when invoked, with the optional
 * qualifier and parameters; a missing definition makes Koin throw at that call rather than at
 * construction.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.sdk.feature_registry.FeatureRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectFeatureRegistry(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> FeatureRegistry {
    override fun invoke(): FeatureRegistry =
        owner.getKoin().get(FeatureRegistry::class, qualifier, parameters)
}
