/*
 * Resolves a ConnectivityMonitor through Koin each time it is invoked, passing the stored
 * qualifier and parameter producer unchanged.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectConnectivityMonitor(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> ConnectivityMonitor {
    /**
     * Parameters, if given, are produced at lookup time, not at construction.
     */
    override fun invoke(): ConnectivityMonitor =
        owner.getKoin().get(ConnectivityMonitor::class, qualifier, parameters)
}
