/*
 * Lazily resolves the KeyguardLockManager from Koin for the fragment, forwarding the optional
 * qualifier and parameters; lookup happens on first value access.
 */
package glance.ui.sdk.fragment

import glance.render.sdk.keyguard.KeyguardLockManager
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ActionBottomFragment.injectKeyguardLockManager(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<KeyguardLockManager> = inject(qualifier = qualifier, parameters = parameters)
