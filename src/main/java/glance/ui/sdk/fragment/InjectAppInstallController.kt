/*
 * Lazily resolves the AppInstallController from Koin for the fragment, with an optional qualifier
 * and parameters; nothing is created until value is first read.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.jsBridge.controller.api.AppInstallController
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectAppInstallController(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<AppInstallController> = inject(qualifier = qualifier, parameters = parameters)
