/*
 * Returns a Koin lazy delegate for the ConnectivityMonitor, forwarding the optional qualifier and
 * parameters; the monitor is looked up on first access to value.
 */
package glance.ui.sdk.fragment

import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectConnectivityMonitor(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<ConnectivityMonitor> = inject(qualifier = qualifier, parameters = parameters)
