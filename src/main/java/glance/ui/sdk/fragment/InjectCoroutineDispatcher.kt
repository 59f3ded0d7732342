/*
 * Returns a Koin lazy delegate for an instance of A, forwarding the optional qualifier and
 * parameter definition unchanged.
 */
package glance.ui.sdk.fragment

import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectCoroutineDispatcher(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<kotlinx.coroutines.A> = inject(qualifier = qualifier, parameters = parameters)
