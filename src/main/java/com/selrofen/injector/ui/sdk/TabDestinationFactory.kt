package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.tab.TabDestination
import glance.ui.sdk.navigation.tab.DeepLinkRouter
import glance.ui.sdk.navigation.tab.TabScreen
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [TabDestination] instances with proper DI dependencies
 */
val TabDestinationFactory: Function2<Scope, ParametersHolder, TabDestination> = { scope, _ ->
    DeepLinkRouter(
        tabScreen = scope.get<TabScreen>(),
        strategies = listOf(
            scope.get<TabDeepLinkStrategy>(named("HomeTabDeepLinkStrategy")),
            scope.get<TabDeepLinkStrategy>(named("GameTabDeepLinkStrategy")),
            scope.get<TabDeepLinkStrategy>(named("LiveTabDeepLinkStrategy")),
            scope.get<TabDeepLinkStrategy>(named("ShopTabDeepLinkStrategy")),
            scope.get<TabDeepLinkStrategy>(named("SportsTabDeepLinkStrategy")),
            scope.get<TabDeepLinkStrategy>(named("DynamicTabDeepLinkStrategy"))
        ),
        peekNavigationLogger = scope.get<AppNavigationActions>()
    )
}
