package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.IntentRouter
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.ScreenController
import glance.ui.sdk.navigation.PeekIntentRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [IntentRouter] instances
 */
val PeekIntentRouterFactory: Function2<Scope, ParametersHolder, IntentRouter> = { scope, _ ->
    PeekIntentRouter(
        hub = scope.get<NavigationHub>(),
        screenController = scope.get<ScreenController>(),
        appNavigationActions = scope.get<AppNavigationActions>()
    )
}
