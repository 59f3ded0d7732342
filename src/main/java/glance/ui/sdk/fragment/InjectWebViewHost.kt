/*
 * Lazily resolves the WebViewHost from Koin for the fragment, passing on an optional qualifier and
 * parameters; resolution happens on first access.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.webview.WebViewHost
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectWebViewHost(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<WebViewHost> = inject(qualifier = qualifier, parameters = parameters)
