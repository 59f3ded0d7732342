package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.F0
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Supplies ConnectivityMonitor on every invoke from owner, qualifier and parameters. Nulls are
 * passed through as given.
 */
class InjectConnectivityMonitor(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> ConnectivityMonitor {
    override fun invoke(): ConnectivityMonitor =
        F0.c(owner).b(parameters, ConnectivityMonitor::class, qualifier)
}
