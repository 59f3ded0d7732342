/*
 * Lazily supplies an AnalyticsHelper: each invoke asks the owner's Koin container for one,
 * honouring the optional qualifier and parameters, and Koin throws if no definition matches.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAnalyticsHelper(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> AnalyticsHelper {
    override fun invoke(): AnalyticsHelper = owner.getKoin().get(AnalyticsHelper::class, qualifier, parameters)
}
