/*
 * Lazily resolves the RenderConfig from Koin for the fragment, passing on the optional qualifier
 * and parameters; resolution happens on first access.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.config.RenderConfig
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectRenderConfig(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<RenderConfig> = inject(qualifier = qualifier, parameters = parameters)
