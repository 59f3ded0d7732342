/*
 * Returns a Koin lazy delegate for the NavigationHandler, with an optional qualifier and parameter
 * definition; the handler is resolved on first read.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.webview.navigation.NavigationHandler
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectNavigationHandler(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<NavigationHandler> = inject(qualifier = qualifier, parameters = parameters)
