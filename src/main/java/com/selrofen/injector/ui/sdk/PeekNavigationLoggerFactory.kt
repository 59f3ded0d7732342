package com.selrofen.injector.ui.sdk

import android.content.Context
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.NavigationCallback
import glance.ui.sdk.navigation.PeekNavigationLoggerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [AppNavigationActions] instances
 */
val PeekNavigationLoggerFactory: Function2<Scope, ParametersHolder, AppNavigationActions> = { scope, _ ->
    PeekNavigationLoggerImpl(
        realActions = scope.get<EventBus>(),
        hub = scope.get<NavigationHub>(),
        callback = scope.get<NavigationCallback>(),
        appContext = scope.get<Context>()
    )
}
