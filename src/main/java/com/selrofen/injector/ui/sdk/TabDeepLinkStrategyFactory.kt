package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.tab.deepLinkStrategy.DynamicWebStrategy
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import glance.ui.sdk.navigation.TabNavigationState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [TabDeepLinkStrategy] instances
 * Uses [TabNavigationState] as the tab info provider
 */
internal val TabDeepLinkStrategyFactory: Function2<Scope, ParametersHolder, TabDeepLinkStrategy> = { scope, _ ->
    val tabInfoProvider = scope.get<TabNavigationState>()
    DynamicWebStrategy(tabInfoProvider)
}
