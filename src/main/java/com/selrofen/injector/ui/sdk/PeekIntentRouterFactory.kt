package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.IntentNavigator
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.ScreenController
import glance.ui.sdk.navigation.PeekIntentRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [IntentNavigator] instances
 */
val PeekIntentRouterFactory: Function2<Scope, ParametersHolder, IntentNavigator> = { scope, _ ->
    PeekIntentRouter(
        peekSessionDataStore = scope.get<NavigationHub>(),
        navigationListener = scope.get<ScreenController>(),
        peekNavigationLogger = scope.get<AppNavigationActions>()
    )
}
