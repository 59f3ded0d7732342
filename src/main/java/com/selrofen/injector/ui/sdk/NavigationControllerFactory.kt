package com.selrofen.injector.ui.sdk

import androidx.fragment.app.FragmentManager
import glance.ui.sdk.navigation.CtaFragmentNavigator
import glance.ui.sdk.navigation.NavigationController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationController] instances with proper DI dependencies
 */
val NavigationControllerFactory: Function2<Scope, ParametersHolder, NavigationController> = { _, params ->
    val fm = params.get<FragmentManager>()
    val containerId = params.get<Int>()
    CtaFragmentNavigator(fragmentManager = fm, containerId = containerId)
}
