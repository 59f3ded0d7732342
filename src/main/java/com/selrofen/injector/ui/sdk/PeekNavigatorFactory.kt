package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.NavigationRoute
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.PeekNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationRoute] instances
 */
val PeekNavigatorFactory: Function2<Scope, ParametersHolder, NavigationRoute> = { scope, _ ->
    PeekNavigator(
        hub = scope.get<NavigationHub>(),
        glanceNavigator = scope.get<AppNavigationActions>()
    )
}
