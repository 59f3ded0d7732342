/*
 * Provides a NavigationHandler by asking the owner's Koin container at invoke time, forwarding the
 * optional qualifier and lazily built parameters without change.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.webview.navigation.NavigationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectNavigationHandler(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> NavigationHandler {
    override fun invoke(): NavigationHandler =
        owner.getKoin().get(NavigationHandler::class, qualifier, parameters)
}
