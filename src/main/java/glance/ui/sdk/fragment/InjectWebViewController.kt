/*
 * Returns a Koin lazy delegate for the WebViewController, forwarding the optional qualifier and
 * parameters; the controller is resolved on first read of value.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.webview.WebViewController
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectWebViewController(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<WebViewController> = inject(qualifier = qualifier, parameters = parameters)
