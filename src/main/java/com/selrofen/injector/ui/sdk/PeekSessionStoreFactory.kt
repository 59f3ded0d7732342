package com.selrofen.injector.ui.sdk

import glance.render.sdk.config.ConfigValues
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.PeekSessionStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationHub] instances
 */
val PeekSessionStoreFactory: Function2<Scope, ParametersHolder, NavigationHub> = { scope, _ ->
    PeekSessionStoreImpl(
        eventBus = scope.get<EventBus>(),
        configValues = scope.get<ConfigValues>()
    )
}
