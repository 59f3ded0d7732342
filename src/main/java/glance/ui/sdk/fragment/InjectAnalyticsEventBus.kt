/*
 * Lazily resolves an AnalyticsEventBus from Koin for the fragment, passing on an optional
 * qualifier and parameter definition; resolution happens on first value access.
 */
package glance.ui.sdk.fragment

import glance.sdk.analytics.eventbus.AnalyticsEventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectAnalyticsEventBus(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<AnalyticsEventBus> = inject(qualifier = qualifier, parameters = parameters)
