/*
 * Returns a Koin lazy delegate for the GoogleRatingDialogController, passing on the optional
 * qualifier and parameters; it resolves on first use.
 */
package glance.ui.sdk.fragment

import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectGoogleRatingDialogController(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<GoogleRatingDialogController> = inject(qualifier = qualifier, parameters = parameters)
