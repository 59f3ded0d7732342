/*
 * Wraps a lookup of TabsManager in a no-argument function; the Koin scope comes from the supplied
 * component, and the qualifier and parameters are fixed at construction.
 */
package com.selrofen.home.presentation.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.selrofen.home.presentation.tabs.TabsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Holds only the lookup inputs; the manager itself is fetched on each invoke and returned as Any?.
 */
class InjectTabsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    // Resolves the instance from the component's Koin scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = callbacks.getKoinScope().get<Any?>(TabsManager::class, qualifier, parameters)
}
