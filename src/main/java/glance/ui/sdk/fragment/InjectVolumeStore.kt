/*
 * Lazily resolves the VolumeStore from Koin for the fragment, with an optional qualifier and
 * parameters; lookup happens on first value access.
 */
package glance.ui.sdk.fragment

import glance.ui.sdk.media.VolumeStore
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectVolumeStore(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<VolumeStore> = inject(qualifier = qualifier, parameters = parameters)
