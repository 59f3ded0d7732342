package com.selrofen.injector.ui.sdk

import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.navigation.AppMetaLauncher
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.PlayStoreEntityModifierImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [AppMetaLauncher] instances
 */
val PlayStoreEntityModifierFactory: Function2<Scope, ParametersHolder, AppMetaLauncher> = { scope, _ ->
    PlayStoreEntityModifierImpl(
        eventBus = scope.get<EventBus>(),
        hub = scope.get<NavigationHub>()
    )
}
