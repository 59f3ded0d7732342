/*
 * Lazily resolves the FeatureRegistry from Koin for the fragment, with an optional qualifier and
 * parameters; lookup happens on first value access.
 */
package glance.ui.sdk.fragment

import glance.sdk.feature_registry.FeatureRegistry
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectFeatureRegistry(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<FeatureRegistry> = inject(qualifier = qualifier, parameters = parameters)
