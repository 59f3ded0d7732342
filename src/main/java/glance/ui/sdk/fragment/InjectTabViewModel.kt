/*
 * Returns a Koin lazy delegate for the TabViewModel, forwarding the optional qualifier and
 * parameter definition; nothing is resolved until value is read.
 */
package glance.ui.sdk.fragment

import com.selrofen.base.ui.viewModels.TabViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectTabViewModel(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<TabViewModel> = inject(qualifier = qualifier, parameters = parameters)
